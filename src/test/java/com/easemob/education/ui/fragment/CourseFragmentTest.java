/*
 * Tests the schedule tab for user 1001. It checks today's lessons, the bought-course list against
 * StubServer's paid course orders, and the full calendar, where choosing a date lists that day's
 * lessons and clicks on lessons not yet started or already ended give toasts. courseTab switches
 * tabs and returns once content and the list adapter are present. clickRow finds a row by the text
 * of one of its views and clicks it. choose calls the activity's date listener directly and then
 * runs AppDriver.run(50).
 */
package com.easemob.education.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.ui.activity.CourseCalendarActivity;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.RoomActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 课程表：今日课程、我的课程、全部课程表 */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {

    /** 王小明从桌面启动，切到"课程表" */
    private static MainActivity courseTab() {
        MainActivity main = AppDriver.home("1001");
        // Within tabButtom, the view with id 1 is the schedule tab.
        main.findViewById(R.id.tabButtom).findViewById(1).performClick();
        // The adapter must also be set, because the next test reads getAdapter().getItemCount()
        // right away.
        AppDriver.until("课程表", () -> AppDriver.text(main).contains("图形计数")
                && ((RecyclerView) main.findViewById(R.id.xr_mycourse)).getAdapter() != null);
        return main;
    }

    /** 点列表里文字为 text 的一行（课时行点的是它的 mainLayout） */
    private static void clickRow(RecyclerView list, int id, String text) {
        // Only rows currently laid out as children are searched; a row outside them ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) {
                (row.findViewById(R.id.mainLayout) != null ? row.findViewById(R.id.mainLayout) : row).performClick();
                return;
            }
        }
        throw new AssertionError("没有这一行：" + text);
    }

    @Test
    public void todaysLessonsAndMyBoughtCourses() {
        MainActivity main = courseTab();
        String text = AppDriver.text(main);
        // 今日课程：两门课今天各有一课时，时间轴上正在上的那一课可以进入
        assertTrue(text, text.contains("共2课"));
        assertTrue(text, text.contains("19:00-20:00 | 第4课 辅音组合"));
        assertTrue(text, text.contains("第3讲 图形计数 | 正在上课  >"));
        // 我的课程：服务器上已付款的课程订单
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.xr_mycourse);
        // The expected count is the number of orders rows matching user 1001, kind course and
        // status 1.
        assertEquals(RoomActivityTest.rows("orders", "uiId", "1001", "kind", "course", "status", "1").size(), mine.getAdapter().getItemCount());
        clickRow(mine, R.id.myCourseTitle, "三年级数学思维训练");
        // The course row's click is read as a started intent and not through AppDriver.next.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3002", detail.getStringExtra("course_Id"));
    }

    @Test
    public void calendarShowsTheChosenDaysLessonsAndOnlyOpensTheCurrentOne() {
        MainActivity main = courseTab();
        AppDriver.click(main, R.id.tv_lookAll);
        CourseCalendarActivity calendar = (CourseCalendarActivity) AppDriver.next("全部课程表");
        // LocalDate prints as yyyy-MM-dd, followed by two spaces and the lesson count in the
        // header.
        AppDriver.until("今天的课", () -> AppDriver.text(calendar).contains(LocalDate.now() + "  共2课"));
        RecyclerView lessons = (RecyclerView) calendar.findViewById(R.id.rv_course);
        // 一周后：《小学英语自然拼读》第5课，还没开课
        choose(calendar, LocalDate.now().plusDays(7));
        assertTrue(AppDriver.text(calendar).contains("共1课 | 19:00-20:00 | 第5课 元音组合"));
        clickRow(lessons, R.id.tvAcceptStation, "第5课 元音组合");
        // A lesson one week ahead has not started, so clicking it gives a toast instead of opening
        // it.
        assertEquals("当前课时未开课。", AppDriver.toast());
        // 一周前：第3课已结束
        choose(calendar, LocalDate.now().minusDays(7));
        clickRow(lessons, R.id.tvAcceptStation, "第3课 长元音");
        assertEquals("当前课时已结束。", AppDriver.toast());
        // Neither refused click may have opened an activity.
        assertNull(AppDriver.next());
    }

    /** 用户在日历上点了一天（日历把选择告诉它的监听者：课程表界面） */
    private static void choose(Activity calendar, LocalDate day) {
        CalendarView view = (CalendarView) calendar.findViewById(R.id.calendarView);
        ((CalendarView.OnDateChangeListener) calendar).onSelectedDayChange(view, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        AppDriver.run(50);
    }
}
