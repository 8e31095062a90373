/*
 * Shows every course session on a calendar. On start it selects today and asks the presenter for
 * all courses. showContent flattens each course's plan list into allCourse, copies the course's
 * VIP flag onto every session, and then lists the sessions of the selected date. Picking a day on
 * the CalendarView rebuilds the date string and the list; null data shows the error state.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.CourseTodaydapter;
import com.easemob.education.model.http.response.ResponseTodayCourse;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.CourseCalendarContract;
import com.easemob.education.presenter.main.CourseCalendarPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.CommomTitleView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 全部课程表：选择日期，显示当天的课时
 */
public class CourseCalendarActivity extends RootActivity<CourseCalendarPresenter> implements CourseCalendarContract.View,
        CommomTitleView.OnClickByTitileAction, CalendarView.OnDateChangeListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.courseNum)
    TextView courseNum;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    /**
     * Sessions from all courses; they are filtered by day each time the list is shown.
     */
    private List<ResponseTodayCourse.CourseplanListBean> allCourse = new ArrayList<>();
    /**
     * The selected day as yyyy-MM-dd. It starts as today and is changed only by the calendar
     * listener.
     */
    private String date;

    /**
     * 取出某一天的课时
     *
     * @param list 课时
     * @param date 日期 yyyy-MM-dd
     */
    public static List<ResponseTodayCourse.CourseplanListBean> spliteData(List<ResponseTodayCourse.CourseplanListBean> list, String date) {
        // Always returns a new list, empty when no session matches. The match is an exact string
        // compare on beginDate, so a date without zero padding never matches a padded one.
        List<ResponseTodayCourse.CourseplanListBean> dayList = new ArrayList<>();
        for (ResponseTodayCourse.CourseplanListBean bean : list) {
            if (date.equals(bean.getBeginDate())) {
                dayList.add(bean);
            }
        }
        return dayList;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_calendar_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "全部课程表");
        titleView.setOnClickByTitileAction(this);
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        calendarView.setOnDateChangeListener(this);
        // This is the same yyyy-MM-dd form that onSelectedDayChange builds, so both match
        // beginDate alike.
        date = TimeUtil.getCurrentTime("yyyy-MM-dd");
        stateLoading();
        mPresenter.getAllCourseData();
    }

    @Override
    public void showContent(JsonElement data) {
        stateMain();
        if (data != null) {
            // Cleared first, so a repeated reply replaces the sessions instead of adding them
            // twice.
            allCourse.clear();
            List<ResponseTodayCourse> list = GsonParseUtils.jsonToArrayList(data.toString(), ResponseTodayCourse.class);
            for (ResponseTodayCourse course : list) {
                for (ResponseTodayCourse.CourseplanListBean bean : course.getCourseplanList()) {
                    // The flag comes from the course's classroom user, so all sessions of one
                    // course share it.
                    bean.setIsVIP(course.getClassroomUser().getIsVip());
                }
                allCourse.addAll(course.getCourseplanList());
            }
            showDay();
        } else {
            // On null data, allCourse keeps its earlier content, but the error state is shown.
            stateError();
        }
    }

    private void showDay() {
        List<ResponseTodayCourse.CourseplanListBean> dayList = spliteData(allCourse, date);
        // With two matching sessions the label reads the date, then 共2课.
        courseNum.setText(date + "  共" + dayList.size() + "课");
        // A new adapter is set for each selected day instead of updating the old one.
        rv_course.setAdapter(new CourseTodaydapter(this, dayList));
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months start at zero, hence month + 1: month 0 and day 5 give "-01-05".
        // %02d pads to match the yyyy-MM-dd form used for today.
        date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
        showDay();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
