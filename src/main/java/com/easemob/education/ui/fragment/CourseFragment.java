/*
 * Shows the course-table tab: a count of today's lessons with up to three listed, the user's
 * enrolled courses, and course tags kept for the more-courses screen. initEventAndData sets up the
 * title, refresh layout and list managers, then makes four presenter requests. Results come back
 * through showContent, where TYPE selects how the JSON is parsed. Taps on items, the two links and
 * the title buttons pass through the inherited onclickTag flag and a 1000 ms message to
 * handlerClick. Guests, for whom isVisitLogin is false, get the today section hidden and are sent
 * to mobile login from the title buttons.
 */
package com.easemob.education.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.CourseTodaydapter;
import com.easemob.education.adapter.MyCourseAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.model.http.response.ResponseTags;
import com.easemob.education.model.http.response.ResponseTodayCourse;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.CourseTableContract;
import com.easemob.education.presenter.main.CourseTablePresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.activity.CourseCalendarActivity;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.HistoryCourseActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.MoreCourseActivity;
import com.easemob.education.ui.activity.NewsActivity;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.NoScrollRecycleView;
import com.easemob.education.view.RefreshLayout;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表
 */

public class CourseFragment extends BaseFragment<CourseTablePresenter> implements CourseTableContract.View, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, CommomTitleView.OnClickByTitileAction, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.re_TodayCourse)
    RelativeLayout re_TodayCourse;
    @BindView(R.id.courseNum)
    TextView courseNum;
    /**
     * Enrolled-courses adapter. It is replaced on every TYPE 1 response and read by onItemClick to
     * get the course id.
     */
    private MyCourseAdapter mAdapter;
    private CourseTodaydapter adapter;
    @BindView(R.id.rx_today_course)
    NoScrollRecycleView rx_today_course;
    @BindView(R.id.xr_mycourse)
    NoScrollRecycleView xr_mycourse;

    /**
     * Stays null until a TYPE 2 response arrives; until then the more-courses link does nothing.
     */
    private ResponseTags responseTags;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initializeTitle();
        refreshLayout.setLoading(true);
        refreshLayout.setLoad_More(false);
        refreshLayout.setOnRefreshListener(this);
        xr_mycourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        rx_today_course.setLayoutManager(new LinearLayoutManager(getActivity()));
        //初始化数据
        mPresenter.getTagsData("1", "100");
        refreshMyCourseTableData();

        // findViewById on the activity searches its whole window, so these ids may sit in this
        // fragment's layout or the host's.
        getActivity().findViewById(R.id.tv_lookAll).setOnClickListener(this);
        getActivity().findViewById(R.id.moreCourse).setOnClickListener(this);

    }

    @Override
    public void showContent(JsonElement json, int TYPE) {
        // Refresh and loading indicators are stopped on every response, including one with null
        // JSON.
        stateMain();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (json != null) {
            switch (TYPE) {
                case 0:
                    List<ResponseTodayCourse.CourseplanListBean> listBeans = new ArrayList<>();
                    List<ResponseTodayCourse> responseTodayCourseList = GsonParseUtils.jsonToArrayList(json.toString(), ResponseTodayCourse.class);
                    // Each course's plans take its classroom user's VIP flag, then
                    // CourseCalendarActivity.spliteData is given those plans and today's date as
                    // yyyy-MM-dd, and its results are collected.
                    for (int i = 0; i < responseTodayCourseList.size(); i++) {
                        for (int j = 0; j < responseTodayCourseList.get(i).getCourseplanList().size(); j++) {
                            responseTodayCourseList.get(i).getCourseplanList().get(j).setIsVIP(responseTodayCourseList.get(i).getClassroomUser().getIsVip());
                        }
                        listBeans.addAll(CourseCalendarActivity.spliteData(responseTodayCourseList.get(i).getCourseplanList(), TimeUtil.getCurrentTime("yyyy-MM-dd")));
                    }

                    // With no lessons the text reads 共0课 and any adapter set by an earlier
                    // response is left in place.
                    if (listBeans.size() == 0) {
                        courseNum.setText("共0课");
                    } else {
                        courseNum.setText("共" + listBeans.size() + "课");//展示当天的课程数
                        // The count uses the full total while the list shows at most three; e.g. 5
                        // lessons give 共5课 with the first 3 shown.
                        if (listBeans.size() > 3) {
                            listBeans = listBeans.subList(0, 3);
                        }
                        if (responseTodayCourseList.get(0).getClassroomUser().getIsVip() != null) {
                            initAdapter(listBeans);
                        }
                    }
                    break;
                case 1:
                    ResponseMyOrder responseMyOrder = GsonParseUtils.parseJSON(json.toString(), ResponseMyOrder.class);
                    //适配课程信息
                    mAdapter = new MyCourseAdapter(xr_mycourse, responseMyOrder.getRows(), R.layout.item_my_course_);
                    xr_mycourse.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(this);
                    break;
                case 2:
                    if (json != null) {
                        responseTags = GsonParseUtils.parseJSON(json.toString(), ResponseTags.class);
                    }
                    break;
            }
        }
    }

    /**
     * 修改主标题
     */
    private void initializeTitle() {
        Log.e("MainActivity", "courseFragment=" + TApplication.getInstance().isHasNotification());

        if (TApplication.getInstance().isHasNotification()) {
            titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx_hongdian, "");
        } else {
            titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
        }
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "课程表");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "上课历史");
        titleView.getRightView().setTextSize(16);
        titleView.setOnClickByTitileAction(this);
        // Guests see no today section and no look-all link.
        if (!TApplication.getInstance().isVisitLogin()) {
            re_TodayCourse.setVisibility(View.GONE);
            getActivity().findViewById(R.id.li_lookAll).setVisibility(View.GONE);
        }
    }

    //刷新我的课程表
    public void refreshMyCourseTableData() {
        // Tags are not requested again here, so a refresh keeps the current responseTags.
        mPresenter.getTodayCourseTableData();
        mPresenter.getMyCourseTableData();
        mPresenter.getScreenKeyWordData();
    }


    private void initAdapter(List<ResponseTodayCourse.CourseplanListBean> todayCourseList) {
        adapter = new CourseTodaydapter(getActivity(), todayCourseList);
        rx_today_course.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, Object listener, int position) {
        // Clears onclickTag so further taps are ignored while it is false, and posts message 0 to
        // handlerClick after 1000 ms.
        if (onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            Intent intent = new Intent(mContext, CourseDetailActivity.class);
            // position indexes mAdapter, which matches because only the enrolled-courses adapter
            // registers this listener.
            intent.putExtra("course_Id", mAdapter.getItem(position).getCourseInfo().getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        if (onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            switch (view.getId()) {
                case R.id.tv_lookAll://查看全部的课程表
                    startActivity(new Intent(getActivity(), CourseCalendarActivity.class));
                    break;

                case R.id.moreCourse://查看更多课程
                    if (responseTags != null) {
                        Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
                        intent.putExtra("key_bean", responseTags);
                        // MoreCourseActivity receives the cached tags together with key1 set to 0.
                        intent.putExtra("key1", 0);
                        startActivity(intent);

                    }
                    break;
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        if (onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            // A logged-in user opens the news screen, and the title icon and notification state
            // are reset to the no-notification look.
            if (TApplication.getInstance().isVisitLogin()) {//普通登陆
                startActivity(new Intent(getActivity(), NewsActivity.class));
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
                TApplication.getInstance().setHasNotification(false);
                TApplication.getInstance().resetNotification();
            } else {//游客登陆
                LoginByMobileActivity.start(getActivity());
            }
        }
    }

    @Override
    public void onClickRight(View v) {
        if (onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            if (TApplication.getInstance().isVisitLogin()) {
                startActivity(new Intent(getActivity(), HistoryCourseActivity.class));
            } else {
                LoginByMobileActivity.start(getActivity());
            }

        }
    }


    @Override
    public void onRefresh() {
        refreshMyCourseTableData();
    }


    public void resetNotification() {
        // titleView is null before binding, so a call made before the view exists is ignored.
        if (titleView != null) {
            if (TApplication.getInstance().isHasNotification()) {
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx_hongdian, "");
            } else {
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
            }
        }
    }
}
