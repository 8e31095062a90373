/*
 * Builds a home-screen course list from up to three course rows, showing each row either as one
 * wide image card or as half of a two-card pair. The constructor keeps at most three rows and
 * calls initializeData, which groups them into OpenCourseBean items, each carrying its rows and a
 * layout type. getItemViewType returns that type, onCreateViewHolder inflates the matching layout
 * and stores the type in the root view's tag, and ViewHolder reads that tag to find its child
 * views. bindHolder fills in images, titles, subject icons and status text (via analysisData), and
 * stores "ciId,isBuy" strings in view tags. onClick later splits those strings to open the
 * subscribe or detail screen, or the login screen when the login check fails.
 */
package com.easemob.education.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.bean.OpenCourseBean;
import com.easemob.education.model.http.response.ResponseCourseShow;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with two item layouts; the layout type of each position is decided once in
 * initializeData and is never worked out again while binding.
 */
public class OpenCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    //存放Item实体
    private List<OpenCourseBean> openCourseBeans = new ArrayList<>(1);

    private Context mContext;

    //一个大图的样式
    private static final int TYPE_ONE = 0;
    //两个小图
    private static final int TYPE_TWO = 1;
    /**
     * Subject icons, picked by position in bindHolder: index 0 for the label "英语", 1 for "国学", 2
     * for "亲子".
     */
    private int[] icon = {R.drawable.yy, R.drawable.gx, R.drawable.qz};

    //构造器
    public OpenCourseAdapter(Context mContext, List<ResponseCourseShow.rowsBean> list) {
        // mContext is used later for Glide loads, resource lookups, dp conversion and
        // startActivity. The list passed in must not be null, and at most its first three rows are
        // kept; subList returns a view backed by the caller's list, not a copy.
        inflater = LayoutInflater.from(mContext);
        this.mContext =mContext;
        //初始化数据,取出课程列表的前三条数据
        initializeData(list.size()>3?list.subList(0,3):list);
    }

    //初始化数据
    public void initializeData(List<ResponseCourseShow.rowsBean> list){
        // Clearing first means a second call replaces the items instead of adding to them; an
        // empty list leaves the adapter with no items.
        openCourseBeans.clear();
        if (list.size()==0){
            return;
        }
        // With an even count, every row becomes its own wide card: 2 rows give 2 TYPE_ONE items,
        // and 4 rows (possible only through a direct call) give 4.
        if (list.size()%2==0){
            //遍历数据
            for (int i = 0; i < list.size(); i++) {
                OpenCourseBean bean = new OpenCourseBean(new ArrayList<ResponseCourseShow.rowsBean>(),TYPE_ONE);
                bean.getRowsBeanList().add(list.get(i));
                openCourseBeans.add(bean);
            }
        }else{
            // With an odd count, the first row is a wide card and the remaining even number of
            // rows are paired. For 3 rows: row 0 becomes TYPE_ONE, rows 1 and 2 share one TYPE_TWO
            // item, so there are 2 items in all.
            OpenCourseBean bean = new OpenCourseBean(new ArrayList<ResponseCourseShow.rowsBean>(),TYPE_ONE);
            //先加入一个大图item
            bean.getRowsBeanList().add(list.get(0));
            openCourseBeans.add(bean);
            for (int i = 1; i < list.size(); i++) {
                // Odd offsets from row 1 (i = 1, 3, ...) start a new pair; the next row completes
                // it.
                if ((i - 1) % 2 == 0) {
                    //如果是余数为0,实体使用两个小图布局
                    bean = new OpenCourseBean(new ArrayList<ResponseCourseShow.rowsBean>(),TYPE_TWO);
                }
                //使用两个小图的布局,加入下标i
                bean.getRowsBeanList().add(list.get(i));
                // A pair is added only after its second row, so every TYPE_TWO item built here
                // holds exactly two rows.
                if ((i - 1) % 2 != 0) {
                    //加入2个小图的实体后再加入集合中
                    openCourseBeans.add(bean);
                }
            }
        }
    }
    /**
     * The view type is put into the root view's tag before the ViewHolder is built, because the
     * ViewHolder constructor reads that tag to decide which child views to look up.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //viewType对应的item_open_course_one item_open_course_two
        if (viewType == TYPE_ONE) {
            //一个大图布局
            View view = inflater.inflate(R.layout.item_open_course_one, parent, false);
            view.setTag(viewType);
            ViewHolder viewHolder = new ViewHolder(view);
            // For wide cards the holder also listens on the root; onClick maps a click on the root
            // to layout_one's tag.
            view.setOnClickListener(viewHolder);
            return viewHolder;
        } else if (viewType == TYPE_TWO) {
            View view = inflater.inflate(R.layout.item_open_course_two, parent, false);
            view.setTag(viewType);
            // The pair layout's root gets no listener; only its left and right halves, set up in
            // the constructor, respond to clicks.
            return new ViewHolder(view);
        }
        // Any type other than TYPE_ONE or TYPE_TWO falls back to the wide-card layout, still
        // tagged with that type.
        View view = inflater.inflate(R.layout.item_open_course_one, parent, false);
        view.setTag(viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bindHolder(openCourseBeans.get(position));
    }

    @Override
    public int getItemCount() {
        return openCourseBeans.size();
    }

    /**
     * Returns the type stored in the bean by initializeData, so it is always TYPE_ONE or TYPE_TWO
     * for items built there.
     */
    @Override
    public int getItemViewType(int position) {
        return openCourseBeans.get(position).getLayoutTag();
    }

    /**
     * Inner class rather than static so it can reach mContext; it serves both layouts, and only
     * the fields for its own layout type are assigned.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        /**
         * 类型一,一个大图片,标题和介绍,结课标签
         */
        private LinearLayout layout_one;
        private TextView openCourseTitle1;
        private TextView openCourseContent1;
        private ImageView openCourseBg1;
        private TextView free;
        private ImageView tags;

        /**
         * 第二种样式,布局两个小图,标题和介绍
         */
        private LinearLayout layout_two_left;
        private LinearLayout layout_two_right;
        private TextView openCourseTitleLeft;
        private TextView openCourseContentLeft;
        private ImageView openCourseBgLeft;

        private TextView openCourseTitleRight;
        private TextView openCourseContentRight;
        private ImageView openCourseBgRight;
        private ImageView tagsLeft;
        private ImageView tagsRight;

        /**
         * Item root; its Integer tag holds the view type and is read in the constructor and in
         * bindHolder, while onClick compares the clicked view against it.
         */
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            //通过tag判断view属于哪个布局
            int viewType = (int)view.getTag();
            // Unboxes the type set in onCreateViewHolder; a root without that tag would fail this
            // cast.
            switch (viewType) {
                case TYPE_ONE:
                    layout_one = (LinearLayout) view.findViewById(R.id.layout_one);
                    tags = (ImageView) view.findViewById(R.id.tags);

                    free =(TextView) view.findViewById(R.id.free);
                    // The inner layout listens too, so clicks on it and on the surrounding root
                    // both reach onClick.
                    layout_one.setOnClickListener(this);
                    //布局一
                    openCourseBg1 = (ImageView) view.findViewById(R.id.openCourseBg1);
                    openCourseTitle1 = (TextView) view.findViewById(R.id.openCourseTitle1);
                    openCourseContent1 = (TextView) view.findViewById(R.id.openCourseContent1);
                    break;
                case TYPE_TWO:
                    //布局二
                    layout_two_left = (LinearLayout) view.findViewById(R.id.layout_two_left);
                    layout_two_left.setOnClickListener(this);
                    layout_two_right = (LinearLayout) view.findViewById(R.id.layout_two_right);
                    layout_two_right.setOnClickListener(this);
                    tagsLeft = (ImageView) view.findViewById(R.id.tagsLeft);
                    tagsRight = (ImageView) view.findViewById(R.id.tagsRight);
                    openCourseBgLeft = (ImageView) view.findViewById(R.id.openCourseBgLeft);
                    openCourseBgRight = (ImageView) view.findViewById(R.id.openCourseBgRight);
                    openCourseTitleLeft = (TextView) view.findViewById(R.id.openCourseTitleLeft);
                    openCourseContentLeft = (TextView) view.findViewById(R.id.openCourseContentLeft);
                    openCourseTitleRight = (TextView) view.findViewById(R.id.openCourseTitleRight);
                    openCourseContentRight = (TextView) view.findViewById(R.id.openCourseContentRight);
                    break;
            }
        }

        //绑定布局与数据
        public void bindHolder(OpenCourseBean bean) {
            // Branches on the type stored at creation, which matches the bean's layout type
            // because both come from getItemViewType.
            int viewType = (int)view.getTag();
            switch (viewType) {
                case TYPE_ONE:
                    // Set before the course-detail check so the card stays clickable even without
                    // details. A null isBuy is concatenated as the text "null", e.g. "42,null",
                    // which onClick treats as not bought.
                    layout_one.setTag(bean.getRowsBeanList().get(0).getCiId()+","+bean.getRowsBeanList().get(0).getIsBuy());
                    //调整view的高
                    openCourseBg1.getLayoutParams().height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 38 / 100;
                    // Without course detail the image, icon, title, status and free label are left
                    // untouched, so a recycled holder keeps what it showed for its previous row.
                    if (bean.getRowsBeanList().get(0).getCoursedetail() == null) {
                        break;
                    }
                    //布局一
                    if (bean.getRowsBeanList().size() != 0) {
                        if (bean.getRowsBeanList().get(0).getCoursedetail()!=null) {
                            // The row's own img is preferred, and the course cover is used only
                            // when img is empty; both are appended to the same upload base
                            // address, with a placeholder shown while loading.
                            if (TextUtils.isEmpty(bean.getRowsBeanList().get(0).getImg())) {
                                Glide.with(mContext)
                                        .load("http://www.course-host.example/uds/upload" + bean.getRowsBeanList().get(0).getCoursedetail().getCoverImg())
                                        .fitCenter()
                                        .placeholder(R.drawable.bg_photo_normal)
                                        .into(openCourseBg1);
                            }else{
                                Glide.with(mContext)
                            .load("http://www.course-host.example/uds/upload"+bean.getRowsBeanList().get(0).getImg())
                            .fitCenter()
                            .placeholder(R.drawable.bg_photo_normal)
                            .into(openCourseBg1);
                            }
                            if (bean.getRowsBeanList() != null) {
                                // On the wide card the status text goes into the content view,
                                // while the course name goes into the title view.
                                analysisData(bean.getRowsBeanList().get(0),openCourseContent1);
                            }
                        }
                        // Visibility is reset on every bind because a recycled holder may have
                        // hidden the icon for an earlier row.
                        tags.setVisibility(View.VISIBLE);
                        if (bean.getRowsBeanList().get(0).getCoursedetail().getTags()!=null) {
                        String label = bean.getRowsBeanList().get(0).getCoursedetail().getTags();
                        // Only the first comma-separated label picks the icon; for example "国学,亲子"
                        // becomes "国学" and shows icon[1].
                        if (label.contains(",")){
                            String[] strings = label.split(",");
                            label = strings[0];
                        }
                        if (label.equals("英语")) {
                            tags.setBackground(mContext.getResources().getDrawable(icon[0]));
                        } else if (label.equals("国学")) {
                            tags.setBackground(mContext.getResources().getDrawable(icon[1]));
                        } else if (label.equals("亲子")) {
                            tags.setBackground(mContext.getResources().getDrawable(icon[2]));
                        } else {
                            // Labels outside the three known subjects hide the icon instead of
                            // showing a wrong one.
                            tags.setVisibility(View.GONE);
                            }
                        }else{
                            tags.setVisibility(View.GONE);
                        }
                        openCourseTitle1.setText(bean.getRowsBeanList().get(0).getCoursedetail().getName());
                    }
                    //判断显示
                    if (!TextUtils.isEmpty(bean.getRowsBeanList().get(0).getCoursedetail().getVipPrice()) && !"0".equals(bean.getRowsBeanList().get(0).getCoursedetail().getVipPrice()) && !"null".equals(bean.getRowsBeanList().get(0).getCoursedetail().getVipPrice())){
                        // The free label is hidden only when vipPrice is non-empty and is neither
                        // "0" nor the text "null". So "99" hides it, while "0", "" or a null price
                        // shows it.
                        free.setVisibility(View.GONE);
                    }else{
                        free.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_TWO:
                    //布局二
                    ViewGroup.LayoutParams layoutParams = openCourseBgLeft.getLayoutParams();
                    // Each pair image is 3/8 of the usable width tall and 5/8 wide. With 1020 px
                    // usable, that is 1020 * 3 / 8 = 382 px by 1020 * 5 / 8 = 637 px.
                    layoutParams.height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 3 / 8;
                    layoutParams.width = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 5 / 8;
                    openCourseBgLeft.setLayoutParams(layoutParams);
                    layoutParams = openCourseBgRight.getLayoutParams();
                    layoutParams.height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 3 / 8;
                    layoutParams.width = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 5 / 8;
                    openCourseBgRight.setLayoutParams(layoutParams);
                    // The two-row guard means a pair bean with fewer rows binds nothing and keeps
                    // its old content.
                    if (bean.getRowsBeanList().size() >= 2) {
                        if (bean.getRowsBeanList().get(0).getCoursedetail()!=null) {
                            if (TextUtils.isEmpty(bean.getRowsBeanList().get(0).getImg())) {
                                Glide.with(mContext)
                        .load("http://www.course-host.example/uds/upload"+bean.getRowsBeanList().get(0).getCoursedetail().getCoverImg())
                        .fitCenter()
                        .placeholder(R.drawable.bg_photo_normal)
                        .into(openCourseBgLeft);
                            }else{
                                Glide.with(mContext)
                        .load("http://www.course-host.example/uds/upload"+bean.getRowsBeanList().get(0).getImg())
                                        .fitCenter()
                                        .placeholder(R.drawable.bg_photo_normal)
                                        .into(openCourseBgLeft);
                            }
                            // On pair cards the course name goes into the content views, and the
                            // status from analysisData goes into the title views; this is the
                            // reverse of the wide card.
                            openCourseContentLeft.setText(bean.getRowsBeanList().get(0).getCoursedetail().getName());
                        }
                        // Click data for the left half in the same "ciId,isBuy" form that onClick
                        // parses.
                        layout_two_left.setTag(bean.getRowsBeanList().get(0).getCiId()+","+bean.getRowsBeanList().get(0).getIsBuy());
                        layoutParams = openCourseBgRight.getLayoutParams();
                        layoutParams.height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext, 20)) * 3 / 8;
                        openCourseBgRight.setLayoutParams(layoutParams);
                        //加载第二张图片
                        if (bean.getRowsBeanList().get(1).getCoursedetail()!=null) {
                            if (TextUtils.isEmpty(bean.getRowsBeanList().get(1).getImg())) {
                                Glide.with(mContext)
                                        .load("http://www.course-host.example/uds/upload" + bean.getRowsBeanList().get(1).getCoursedetail().getCoverImg())
                                        .fitCenter()
                                        .placeholder(R.drawable.bg_photo_normal)
                                        .into(openCourseBgRight);
                            }else{
                                Glide.with(mContext)
                                        .load("http://www.course-host.example/uds/upload" + bean.getRowsBeanList().get(1).getImg())
                                        .fitCenter()
                                        .placeholder(R.drawable.bg_photo_normal)
                                        .into(openCourseBgRight);
                            }
                            openCourseContentRight.setText(bean.getRowsBeanList().get(1).getCoursedetail().getName());
                        }
                        // The right half carries its own tag, so each half of a pair opens its own
                        // course.
                        layout_two_right.setTag(bean.getRowsBeanList().get(1).getCiId()+","+bean.getRowsBeanList().get(1).getIsBuy());
                        tagsLeft.setVisibility(View.VISIBLE);
                        // Here the course detail is null-checked in the condition itself, because
                        // the pair branch does not bail out early the way the wide-card branch
                        // does.
                        if (bean.getRowsBeanList().get(0).getCoursedetail()!=null && bean.getRowsBeanList().get(0).getCoursedetail().getTags()!=null) {
                        String label = bean.getRowsBeanList().get(0).getCoursedetail().getTags();
                        if (label.contains(",")){
                            String[] strings = label.split(",");
                            label = strings[0];
                        }
                        if (label.equals("英语")) {
                            tagsLeft.setBackground(mContext.getResources().getDrawable(icon[0]));
                        } else if (label.equals("国学")) {
                            tagsLeft.setBackground(mContext.getResources().getDrawable(icon[1]));
                        } else if (label.equals("亲子")) {
                            tagsLeft.setBackground(mContext.getResources().getDrawable(icon[2]));
                        } else {
                            tagsLeft.setVisibility(View.GONE);
                        }
                    }else{
                            tagsLeft.setVisibility(View.GONE);
                        }
                        tagsRight.setVisibility(View.VISIBLE);
                        // Same icon rule as the left half: first label only, and the icon is
                        // hidden when the label is unknown or missing.
                        if (bean.getRowsBeanList().get(1).getCoursedetail()!=null && bean.getRowsBeanList().get(1).getCoursedetail().getTags()!=null) {
                            String label = bean.getRowsBeanList().get(1).getCoursedetail().getTags();
                            if (label.contains(",")){
                                String[] strings = label.split(",");
                                label = strings[0];
                            }
                        if (label.equals("英语")) {
                            tagsRight.setBackground(mContext.getResources().getDrawable(icon[0]));
                        } else if (label.equals("国学")) {
                            tagsRight.setBackground(mContext.getResources().getDrawable(icon[1]));
                        } else if (label.equals("亲子")) {
                            tagsRight.setBackground(mContext.getResources().getDrawable(icon[2]));
                        } else {
                            tagsRight.setVisibility(View.GONE);
                            }
                        }else{
                            tagsRight.setVisibility(View.GONE);
                        }
                        if (bean.getRowsBeanList() != null) {
                            analysisData(bean.getRowsBeanList().get(0),openCourseTitleLeft);
                        }
                        if (bean.getRowsBeanList() != null) {
                            analysisData(bean.getRowsBeanList().get(1),openCourseTitleRight);
                        }
                    }
                    break;
            }
        }
//课程状态判断
        public void analysisData(ResponseCourseShow.rowsBean t, TextView stateTv){
            // Today's date as yyyyMMdd. Course dates are stripped of '-' to the same eight digits,
            // so comparing the numbers compares the dates. If no branch below matches, stateTv
            // keeps its previous text.
            String currentDate = TimeUtil.getCurrentTime("yyyyMMdd");
            if(t.getCoursedetail() != null && t.getCoursedetail().getBegintime()!=null) {
                // After the end date the course shows as ended, whatever its time slots are.
                if (Integer.parseInt(currentDate) >  Integer.parseInt(t.getCoursedetail().getEndtime().replace("-",""))) {
                    stateTv.setText("已结束");
                } else {
                    // Before the begin date, a countdown is built from the first time slot's start
                    // time; without time slots the text is cleared.
                    if (Integer.parseInt(currentDate) < Integer.parseInt(t.getCoursedetail().getBegintime().replace("-", ""))) {
                        if(t.getCoursedetail().getTimesList()!=null && t.getCoursedetail().getTimesList().size()!=0) {
                        // Joins the begin date with the slot's "HH:mm" (colon removed) to form a
                        // full yyyyMMddHHmm value.
                        long begintime = TimeUtil.stringToLong(t.getCoursedetail().getBegintime().replace("-", "") + t.getCoursedetail().getTimesList().get(0).getCtiBegin().replace(":", ""), "yyyyMMddHHmm");
                        long currenttime = TimeUtil.stringToLong(TimeUtil.getCurrentTime("yyyyMMddHHmm"), "yyyyMMddHHmm");
                        long times = begintime - currenttime;
                        try {
                            // The divisors treat the difference as milliseconds. For 26 h 30 min
                            // ahead: day = 1, hour = 26 - 24 = 2, min = 1590 - 1440 - 120 = 30,
                            // and only "1天后开始" is shown because the later checks require day == 0.
                            // If all three are zero the text is not changed.
                            long day = times / (24 * 60 * 60 * 1000);
                            long hour = (times / (60 * 60 * 1000) - day * 24);
                            long min = ((times / (60 * 1000)) - day * 24 * 60 - hour * 60);
                            if (day != 0) {
                                stateTv.setText(day + "天后开始");
                            }if (day ==0 && hour != 0) {
                                stateTv.setText(hour + "小时后开始");
                            }if(day ==0 && hour ==0 &&min!=0){
                                stateTv.setText(min+"分后开始");
                            }
                        } catch (Exception e) {
                        }
                    }else{
                            stateTv.setText("");
                        }
                    } else if (Integer.parseInt(currentDate) > Integer.parseInt(t.getCoursedetail().getBegintime().replace("-", "")) && Integer.parseInt(currentDate) < Integer.parseInt(t.getCoursedetail().getEndtime().replace("-",""))) {
                        // Strictly between the begin and end dates the course counts as started,
                        // without looking at time slots.
                        stateTv.setText("已开课");
                    } else if (Integer.parseInt(currentDate) == Integer.parseInt(t.getCoursedetail().getBegintime().replace("-", "")) && t.getCoursedetail().getTimesList()!=null && t.getCoursedetail().getTimesList().size()!=0) {
                        // On the begin date only the time of day is compared, using the first
                        // slot's start.
                        long begintime = TimeUtil.stringToLong(t.getCoursedetail().getTimesList().get(0).getCtiBegin().replace("-", ""), "HH:mm");
                        long currenttime = TimeUtil.stringToLong(TimeUtil.getCurrentTime("HH:mm"), "HH:mm");
                        if (currenttime >= begintime) {
                            stateTv.setText("已开课");
                        } else {
                            // For 90 minutes remaining: hour = 1, min = 30, giving "1小时30分后开始";
                            // for 45 minutes, hour = 0, giving "45分后开始".
                            long times = begintime - currenttime;
                            try {
                                long day = times / (24 * 60 * 60 * 1000);
                                long hour = (times / (60 * 60 * 1000) - day * 24);
                                long min = ((times / (60 * 1000)) - day * 24 * 60 - hour * 60);
                                if (hour == 0) {
                                    stateTv.setText(min + "分后开始");
                                } else {
                                    stateTv.setText(hour + "小时" + min + "分后开始");
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else if (Integer.parseInt(currentDate) == Integer.parseInt(t.getCoursedetail().getEndtime().replace("-", "")) && t.getCoursedetail().getTimesList()!=null && t.getCoursedetail().getTimesList().size()!=0) {
                        // On the end date, the course reads as ended once the first slot's end
                        // time has passed. When the begin and end dates are the same day, the
                        // begin-date branch above handles it and this branch is not reached.
                        long time = TimeUtil.stringToLong(t.getCoursedetail().getTimesList().get(0).getCtiEnd().replace("-", ""), "HH:mm");
                        long currenttime = TimeUtil.stringToLong(TimeUtil.getCurrentTime("HH:mm"), "HH:mm");
                        if (currenttime >= time) {
                            stateTv.setText("已结束");
                        } else {
                            stateTv.setText("已开课");
                        }
                    }
                }
            }
        }

        @Override
        public void onClick(View view){
            // Course screens open only when this login check passes; otherwise the login screen
            // starts.
            if(TApplication.getInstance().isVisitLogin()) {
                //点在大图条目的空白处时用其内层布局的tag
                String tag = (String) (view == this.view ? layout_one : view).getTag();
                // The -1 limit keeps trailing empty fields, so "42," splits into ["42", ""] and
                // strings[1] always exists for a tag containing a comma.
                String[] strings = tag.split(",", -1);
                // isBuy values of empty, "null" or "0" open the subscribe screen; any other value
                // opens the course detail.
                if (TextUtils.isEmpty(strings[1]) || strings[1].equals("null") || "0".equals(strings[1])) {
                    Intent intent = new Intent(mContext, CourseSubscibeActivity.class);
                    // Both screens receive the course id under the same "course_Id" key.
                    intent.putExtra("course_Id", strings[0]);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("course_Id", strings[0]);
                    mContext.startActivity(intent);
                }
            }else{
                LoginByMobileActivity.start(mContext);
            }
        }
    }
}
