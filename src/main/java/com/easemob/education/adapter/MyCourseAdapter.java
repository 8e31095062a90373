/*
 * Binds each purchased course to a "my courses" row. It sizes the cover image from the screen
 * width, then loads the cover and the teacher's head image and shows the title, teacher name and
 * date range. It labels the course as started, not started or finished by comparing today's date
 * with the course dates. It also shows a subject badge chosen from the first tag. Orders without
 * course info return right after the image is sized, so the other views are left unchanged.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.utils.TimeUtil;

import java.util.Collection;

public class MyCourseAdapter extends BaseRecyclerAdapter<ResponseMyOrder.OrderBean> {
    /**
     * Badge drawables in the same order as the tag names checked in convert: index 0 for 英语, 1 for
     * 国学, 2 for 亲子.
     */
    private int[] icon={R.drawable.yy,R.drawable.gx,R.drawable.qz};

    public MyCourseAdapter(RecyclerView mRecyclerView, Collection<ResponseMyOrder.OrderBean> datas, int itemLayoutId) {
        super(mRecyclerView, datas, itemLayoutId);

    }

    @Override
    public void convert(RecyclerHolder holder, ResponseMyOrder.OrderBean bean, int position, boolean isScrolling) {
        ImageView iv = holder.getView(R.id.img_GoodCourse_Bg);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Width is a quarter of the screen width and height is three eighths of it less a margin
        // given as 0 dp; for a 1080 px screen that gives 270 wide by about 405 high.
        params.width = TApplication.getInstance().ScreenWidth / 4;
        params.height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext,0)) * 3 / 8;
        iv.setLayoutParams(params);
        if (bean.getCourseInfo() != null) {
            Glide.with(mContext)
                    .load("http://www.edu-host.example/uds/upload" + bean.getCourseInfo().getCoverImg())
                    .fitCenter()
                    .placeholder(R.drawable.bg_photo_normal)
                    .into(iv);
            // Goes through getTeacherInfo() without a check, so teacher info is expected whenever
            // course info is present.
            holder.setHeadImageResource(R.id.img_short, "http://www.edu-host.example/uds/upload/" + bean.getCourseInfo().getTeacherInfo().getHeadimg());
            holder.setText(R.id.myCourseTitle, bean.getCourseInfo().getName());
            holder.setText(R.id.orderGrade, bean.getCourseInfo().getTeacherInfo().getName()); //老师
            // Dates in yyyy-MM-dd form are shown as yyyy.MM.dd, with a hyphen between start and
            // end.
            holder.setText(R.id.remainTime, bean.getCourseInfo().getBegintime().replace("-",".")+"-"+ bean.getCourseInfo().getEndtime().replace("-","."));
        }else {
            // Everything below reads getCourseInfo(), so a row without it stops here.
            return;
        }

        TextView isOpen = holder.getView(R.id.isOpen);
        long startTime;
        long endTime;
        long currentTime;
        startTime = TimeUtil.stringToLong(bean.getCourseInfo().getBegintime(), "yyyy-MM-dd");
        endTime = TimeUtil.stringToLong(bean.getCourseInfo().getEndtime(), "yyyy-MM-dd");
        // Today is formatted and then parsed with the same pattern as the course dates, so the
        // time of day is dropped and all three values are compared as whole days.
        currentTime = TimeUtil.stringToLong(TimeUtil.getCurrentTime("yyyy-MM-dd"), "yyyy-MM-dd");
        // The start day counts as started, and the end day already counts as finished, because the
        // end is exclusive here.
        if(currentTime >= startTime && currentTime < endTime){
            isOpen.setText("已开课");
            isOpen.setTextColor(mContext.getResources().getColor(R.color.green_light));
            isOpen.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_border));
        }else if(currentTime < startTime){
            isOpen.setText("未开课");
            isOpen.setTextColor(mContext.getResources().getColor(R.color.orange));
            isOpen.setBackground(mContext.getResources().getDrawable(R.drawable.shape_orange_border));
        }else if(currentTime >= endTime){
            // Finished courses reuse the green colour and border of started ones; only the text
            // differs.
            isOpen.setText("已完结");
            isOpen.setTextColor(mContext.getResources().getColor(R.color.green_light));
            isOpen.setBackground(mContext.getResources().getDrawable(R.drawable.shape_green_border));
        }

        TextView tags = holder.getView(R.id.tags);
        if (bean.getCourseInfo().getTags() != null) {
            String tagsStr = bean.getCourseInfo().getTags();
            // Only the first comma-separated tag picks the badge: "国学,亲子" gives 国学 and icon[1].
            // Any other tag hides the badge.
            if(tagsStr.contains(",")){
                tagsStr = tagsStr.split(",")[0];
            }
            if (tagsStr.equals("英语")) {
                tags.setVisibility(View.VISIBLE);
                tags.setBackground(mContext.getResources().getDrawable(icon[0]));
            } else if (tagsStr.equals("国学")) {
                tags.setVisibility(View.VISIBLE);
                tags.setBackground(mContext.getResources().getDrawable(icon[1]));
            } else if (tagsStr.equals("亲子")) {
                tags.setVisibility(View.VISIBLE);
                tags.setBackground(mContext.getResources().getDrawable(icon[2]));
            }else {
                tags.setVisibility(View.GONE);
            }
        }else {
            tags.setVisibility(View.GONE);
        }
    }
}
