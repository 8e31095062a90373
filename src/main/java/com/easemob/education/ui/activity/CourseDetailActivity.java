/*
 * Shows a bought course with three tabs: lessons, description and messages. On start it requests
 * the course detail and parses the reply into a ResponseCourseDetail. It then fills the cover,
 * title, class time and teacher views and puts the chosen tab's fragment into fl_content. The
 * presenter answers through showContent: type 0 carries the detail, and type 1 is the result of
 * following or unfollowing the teacher. A non-null type 1 reply sends a fresh detail request. The
 * chosen tab is kept in tabIndex, so a reload redraws the same tab, and a tab picked before the
 * detail arrives is only recorded.
 */
package com.easemob.education.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.http.request.RequestCourseDetail;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.CourseDetailContract;
import com.easemob.education.presenter.main.CourseDetailPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.fragment.TabAboutFragment;
import com.easemob.education.ui.fragment.TabCourseFragment;
import com.easemob.education.ui.fragment.TabLeaveMessageFragment;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.TabButtomClass;
import com.google.gson.JsonElement;

/**
 * 已购课程详情：课时、简介、留言，关注讲师
 */
public class CourseDetailActivity extends RootActivity<CourseDetailPresenter> implements CourseDetailContract.View,
        CommomTitleView.OnClickByTitileAction, View.OnClickListener, TabButtomClass.OnTabClassIndexListen,
        TabLeaveMessageFragment.OnLeaveNumberListen, CourseSubscibeActivity.OnAttentionRefreshListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.classTime)
    TextView classTime;
    @BindView(R.id.teacherLayout)
    View teacherLayout;
    @BindView(R.id.teacherHead)
    RoundImageView teacherHead;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.tabButtom)
    TabButtomClass tabButtom;
    @BindView(R.id.leaveMesLayout)
    LinearLayout leaveMesLayout;

    /**
     * Parsed course detail. It is null until the first type 0 reply, and onClick and tab switching
     * do nothing while it is null.
     */
    private ResponseCourseDetail bean;
    /**
     * Rebuilt on each detail load and reused for tab 2, so its message layout can be hidden while
     * the other tabs show.
     */
    private TabLeaveMessageFragment leaveMessageFragment;
    /**
     * Last chosen tab, 0 by default. initializeData replays it after each load.
     */
    private int tabIndex;

    @Override
    protected int getLayout() {
        return R.layout.activity_course_detail_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "课程详情");
        titleView.setOnClickByTitileAction(this);
        // The message count starts at 0, and onleaveNumber rewrites tab 2's label when the
        // fragment reports the real count.
        tabButtom.initView(new String[]{"课程", "简介", "留言(0)"});
        tabButtom.setOnTabSearchListen(this);
        teacherLayout.setOnClickListener(this);
        getData();
    }

    private void getData() {
        RequestCourseDetail request = new RequestCourseDetail();
        // The course id comes from the course_Id intent extra and is sent with the stored user's
        // id.
        request.setId(getIntent().getStringExtra("course_Id"));
        request.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        stateLoading();
        mPresenter.getCourseDetailData(request);
    }

    @Override
    public void showContent(JsonElement data, int type) {
        // Loading ends before the branch. A null detail reply then ends in the error state, and a
        // null follow reply keeps the old content with a toast.
        stateMain();
        switch (type) {
            case 0://课程详情
                if (data != null) {
                    bean = GsonParseUtils.parseJSON(data.toString(), ResponseCourseDetail.class);
                    initializeData();
                } else {
                    stateError();
                }
                break;
            case 1://关注/取消关注后刷新讲师状态
                if (data != null) {
                    // A successful follow change reloads the whole detail, so the teacher state
                    // shown comes from the server.
                    getData();
                } else {
                    Toast.makeText(mContext, "操作失败。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initializeData() {
        // Glide shows the placeholder until the cover image loads.
        Glide.with(this).load("http://www.upload-host.example/uds/upload" + bean.getCoverImg())
                .placeholder(R.drawable.bg_photo_normal).into(img_cover);
        courseTitle.setText(bean.getName());
        // Dashes in both times become dots, so "x-y" shows as "x.y", and the two times are joined
        // by a single dash.
        classTime.setText("上课时间：" + bean.getBegintime().replace("-", ".") + "-" + bean.getEndtime().replace("-", "."));
        // Without teacher info, the teacher name and head keep their layout defaults.
        if (bean.getTeacherInfo() != null) {
            teacherName.setText(bean.getTeacherInfo().getName());
            Glide.with(this).load("http://www.upload-host.example/uds/upload/" + bean.getTeacherInfo().getHeadimg())
                    .placeholder(R.drawable.bg_photo_normal_small).into(teacherHead);
        }
        //已购买（isBuy为1）时可以留言
        leaveMessageFragment = new TabLeaveMessageFragment(bean.getId(), bean.getIsBuy(), leaveMesLayout, this);
        // Redraws the tab last chosen, so a reload after following the teacher keeps the user on
        // the same tab.
        setOnTabClassIndexListen(tabIndex);
    }

    @Override
    public void setOnTabClassIndexListen(int index) {
        // The index is saved before the null check, so a tab picked while loading is shown once
        // the data arrives.
        tabIndex = index;
        if (bean == null) {
            return;
        }
        switch (index) {
            case 0:
                // The lesson and description fragments are rebuilt on every switch, while the
                // message fragment instance is reused.
                replace(R.id.fl_content, new TabCourseFragment(bean));
                break;
            case 1:
                replace(R.id.fl_content, new TabAboutFragment(bean.getDescription()));
                break;
            case 2:
                replace(R.id.fl_content, leaveMessageFragment);
                break;
        }
        // The message input layout is visible only on tab 2 and hidden on the other tabs.
        leaveMessageFragment.controlLeavMsgLayoutDisplay(index == 2);
    }

    @Override
    public void onleaveNumber(int number) {
        // Keeps the tab label in step with the count the message fragment reports; for example, 5
        // messages give 留言(5).
        tabButtom.changeText(2, "留言(" + number + ")");
    }

    @Override
    public void onClick(View v) {
        // Only teacherLayout uses this listener. The activity is passed as the callback, so
        // following from the dialog comes back to onAttentionRefresh.
        if (bean != null) {
            AlertDialogManager.getInstance().showTeacherDescriptionDialog(this, bean.getTeacherInfo(), this);
        }
    }

    @Override
    public void onAttentionRefresh() {
        // The reply arrives in showContent as type 1.
        stateLoading();
        mPresenter.doAttentionTeacher(bean.getTeacherInfo().getId(), bean.getTeacherInfo().getTwdId());
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
