/*
 * Shows today's course plan as a vertical timeline and opens a class room when a course row is
 * tapped during its class window. Each row's position decides its timeline decoration: the first
 * row, the last row or a middle row. bindHolder labels a row as in class by comparing the course's
 * begin and end times with two current-time stamps from TimeUtil. onClick runs the same time
 * checks again, asks PermissionUtils for permissions, and then starts RoomActivity with the
 * course's room, VIP flag, subject id, name and end time.
 */
package com.easemob.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseTodayCourse;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.utils.PermissionUtils;
import com.easemob.education.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   :今日课程时间轴适配器
 */
public class CourseTodaydapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region 字段参数
    //第一条
    private static final int TYPE_TOP = 0;
    //中间
    private static final int TYPE_NORMAL = 1;
    //最后一条
    private static final int TYPE_BOTTOM = 2;
    //定义一个LayoutInflater动态加载布局
    private LayoutInflater inflater;

    //activity
    private Activity context;
    //数据源
    private List<ResponseTodayCourse.CourseplanListBean> traceList = new ArrayList<>(1);
//endregion

    //region 初始化构造OK
    public CourseTodaydapter(Activity context, List<ResponseTodayCourse.CourseplanListBean> traceList) {

        // The caller's list reference is kept as is, so later changes to that list show up once
        // the adapter is notified.
        this.inflater = LayoutInflater.from(context);
        this.traceList = traceList;
        this.context = context;
    }
//endregion

    //region 初始化viewholder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //动态加载视图
        View view = inflater.inflate(R.layout.item_course_today_, parent, false);

        //返回视图holder
        return new ViewHolder(view);
    }

    //endregion

    //region 绑定holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        //type
        ViewHolder viewHolder = ((ViewHolder) holder);

        //region 分类处理view
        if (getItemViewType(position) == TYPE_TOP) {
            // The first row hides the connector above its dot and uses the first-dot drawable.
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            // Middle rows show the upper connector, because a reused holder may have hidden it as
            // a top row.
            viewHolder.tvTopLine.setVisibility(View.VISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            // The last row hides the connector below its dot and keeps whatever dot drawable the
            // holder already had.
            viewHolder.tvBottomLine.setVisibility(View.INVISIBLE);
        }
//endregion

        ((ViewHolder) holder).bindHolder(position);

    }
//endregion

    //region 返回count
    @Override
    public int getItemCount() {
        // The row count is the plan list's size, and the view-type checks below depend on it.
        return traceList.size();
    }
//endregion

    //region 分类item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a list with one item makes that item TYPE_TOP and never
        // TYPE_BOTTOM.
        if (position == 0) {//第一条数据
            return TYPE_TOP;
        } else if (position == getItemCount() - 1) {//最后一条数据
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }
//endregion

    //region Viewholder封装
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mainLayout;
        private TextView tvAcceptStation, tvAcceptTime, tvTopLine, tvBottomLine, tvDot, play;

        public ViewHolder(View view) {
            super(view);
            mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
            tvAcceptTime = (TextView) view.findViewById(R.id.tvAcceptTime);
            tvAcceptStation = (TextView) view.findViewById(R.id.tvAcceptStation);
            tvTopLine = (TextView) view.findViewById(R.id.tvTopLine);
            tvBottomLine = (TextView) view.findViewById(R.id.tvBottomLine);
            tvDot = (TextView) view.findViewById(R.id.tvDot);
            play = (TextView) view.findViewById(R.id.play);
        }

        public void bindHolder(int position) {
            // The time label reads as "begin-end", for example "09:00-09:45".
            tvAcceptTime.setText(traceList.get(position).getBeginTime() + "-" + traceList.get(position).getEndTime());
            tvAcceptStation.setText(traceList.get(position).getCpiName());
            //region 假如当前时间  大于等于10分钟 就可以上课
            long beginMins = TimeUtil.stringToLong(traceList.get(position).getBeginDate() + " " + traceList.get(position).getBeginTime(),
                    "yyyy-MM-dd HH:mm");
            // Both ends are built from getBeginDate, so a course is treated as starting and ending
            // on the same day, parsed with the pattern "yyyy-MM-dd HH:mm".
            long endEndMins = TimeUtil.stringToLong(traceList.get(position).getBeginDate() + " " + traceList.get(position).getEndTime(),
                    "yyyy-MM-dd HH:mm");
            // This is the current minute string from getCurrentTimeBefore with an offset of -10,
            // parsed back to a long. It is compared with the begin time, while currentEnd, taken
            // with offset 0, is compared with the end time.
            long current = TimeUtil.stringToLong(TimeUtil.getCurrentTimeBefore("yyyy-MM-dd HH:mm", -10), "yyyy-MM-dd HH:mm");
            //**结束时间
            long currentEnd = TimeUtil.stringToLong(TimeUtil.getCurrentTimeBefore("yyyy-MM-dd HH:mm", 0), "yyyy-MM-dd HH:mm");
            // The row reads "正在上课  >" in orange only while the shifted stamp is at or after the
            // begin time and the plain stamp is at or before the end time. Otherwise it shows a
            // gray ">".
            if (current >= beginMins && currentEnd <= endEndMins) {
                play.setTextColor(context.getResources().getColor(R.color.orange));
                play.setText("正在上课  >");
                // Both branches attach the click listener and tag the layout with the position, so
                // every row reacts to a tap and onClick decides whether the room opens.
                mainLayout.setOnClickListener(this);
                mainLayout.setTag(position);
                play.setTag(position);
            } else {
                play.setTextColor(context.getResources().getColor(R.color.gray_dark_dark_dark));
                play.setText(">");
                mainLayout.setTag(position);
                mainLayout.setOnClickListener(this);
            }
//endregion
        }

        @Override
        public void onClick(View view) {
            // Only taps on mainLayout are handled, and its tag holds the row position set in
            // bindHolder.
            if (view.getId() == R.id.mainLayout) {//所有点击都能触发
                //region 是否打开权限处理

                //判断是否正在上课
                long beginMins = TimeUtil.stringToLong(traceList.get((int) view.getTag()).getBeginDate() + " " + traceList.get((int) view.getTag()).getBeginTime(), "yyyy-MM-dd HH:mm");
                long endEnd = TimeUtil.stringToLong(traceList.get((int) view.getTag()).getBeginDate() + " " + traceList.get((int) view.getTag()).getEndTime(), "yyyy-MM-dd HH:mm");
                long current = TimeUtil.stringToLong(TimeUtil.getCurrentTimeBefore("yyyy-MM-dd HH:mm", -10), "yyyy-MM-dd HH:mm");
                //**结束时间
                long currents = TimeUtil.stringToLong(TimeUtil.getCurrentTimeBefore("yyyy-MM-dd HH:mm", 0), "yyyy-MM-dd HH:mm");

                // The window is checked again at tap time, because the label was set at bind time
                // and may be stale. A course that hasn't started gets a toast and nothing is
                // launched.
                if (current < beginMins) {
                    Toast.makeText(context, "当前课时未开课。", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A course whose end time has passed gets a different toast, and nothing is
                // launched.
                if (currents > endEnd) {
                    Toast.makeText(context, "当前课时已结束。", Toast.LENGTH_SHORT).show();
                    return;
                }
                //endregion

                //region 权限处理
                if (PermissionUtils.requestMultiPermissions(context)) {
                    // The room first opens with cameraState true. If anything in building or
                    // starting this intent throws, the catch shows a toast and launches the same
                    // extras with cameraState false.
                    try {
                        Intent it = new Intent(context, RoomActivity.class);
                        it.putExtra("room_Id", traceList.get((int) view.getTag()).getCriId());//获取房间号码
                        // isVIP is stored as a string and parsed into an int extra, so a value
                        // that is not a number throws inside this try.
                        it.putExtra("key1", Integer.parseInt(traceList.get((int) view.getTag()).getIsVIP()));//是否VIP
                        it.putExtra("key2", traceList.get((int) view.getTag()).getCiId());//科目Id
                        it.putExtra("key3", traceList.get((int) view.getTag()).getCpiName());//课程名称
                        it.putExtra("key4", traceList.get((int) view.getTag()).getEndTime());//结束时间
                        it.putExtra("cameraState", true);

                        context.startActivity(it);
                    } catch (Exception ex) {
                        Toast.makeText(context, "系统相机打开失败，请检查设备？？？", Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(context, RoomActivity.class);
                        it.putExtra("room_Id", traceList.get((int) view.getTag()).getCriId());//获取房间号码
                        it.putExtra("key1", Integer.parseInt(traceList.get((int) view.getTag()).getIsVIP()));//是否VIP
                        it.putExtra("key2", traceList.get((int) view.getTag()).getCiId());//科目Id
                        it.putExtra("key3", traceList.get((int) view.getTag()).getCpiName());//课程名称
                        it.putExtra("key4", traceList.get((int) view.getTag()).getEndTime());//结束时间
                        it.putExtra("cameraState", false);

                        context.startActivity(it);
                    }
                }
                //endregion
            }
        }
    }

}
//endregion
