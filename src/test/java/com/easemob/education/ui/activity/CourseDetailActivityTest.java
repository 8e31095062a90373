/*
 * Checks the detail screen of a bought course opened from the schedule tab's my-courses list. It
 * covers the lesson list and description, the comment input being visible only on the comment tab,
 * and recreating the activity on the description or comment tab still leaving a screen that
 * reloads its lessons. openBought is shared with the comment tests.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.AppDriver;
import com.easemob.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 已购课程的详情：课时列表、简介，留言框只在留言页 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    /** 从首页的“课程表”页，在“我的课程”里打开一门已买的课 */
    static Activity openBought(String userId, String course) {
        Activity main = AppDriver.home(userId);
        AppDriver.tap(main.findViewById(R.id.tabButtom), "课程表");
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.xr_mycourse);
        // The my-courses list loads asynchronously, so items are scanned only after the course
        // name appears in it.
        AppDriver.until("我的课程", () -> AppDriver.text(mine).contains(course));
        // Clicks each item whose text contains the course name, so the name should match a single
        // item.
        for (View item : AppDriver.items(mine)) {
            if (AppDriver.text(item).contains(course)) {
                item.performClick();
            }
        }
        Activity detail = AppDriver.next("课程详情");
        AppDriver.until("课程详情", () -> AppDriver.text(detail).contains(course));
        return detail;
    }

    @Test
    public void boughtCourseShowsLessonsAndDescription() {
        Activity detail = openBought("1001", "小学英语自然拼读");
        assertEquals(CourseDetailActivity.class, detail.getClass());
        String shown = AppDriver.text(detail);
        assertTrue(shown, shown.contains("上课时间：") && shown.contains("李晓雯"));
        View input = detail.findViewById(R.id.leaveMesLayout);
        // The input is hidden while the default lesson tab is showing.
        assertEquals(View.GONE, input.getVisibility());

        List<View> lessons = AppDriver.items((RecyclerView) detail.findViewById(R.id.rx_tab_course));
        // This course is expected to list six lessons, numbered 1 to 6 from the first item to the
        // last.
        assertEquals(6, lessons.size());
        assertTrue(AppDriver.text(lessons.get(0)), AppDriver.text(lessons.get(0)).contains("第1课 字母与发音"));
        assertTrue(AppDriver.text(lessons.get(5)), AppDriver.text(lessons.get(5)).contains("第6课 绘本阅读"));

        AppDriver.tap(detail.findViewById(R.id.tabButtom), "简介");
        String about = AppDriver.text(AppDriver.items((RecyclerView) detail.findViewById(R.id.xv_about)).get(0));
        assertTrue(about, about.contains("适合小学一至三年级。") && about.contains("每节课包含发音讲解"));

        // 已购买的课程可以留言：输入框只在留言页出现
        AppDriver.tap(detail.findViewById(R.id.tabButtom), "留言");
        assertEquals(View.VISIBLE, input.getVisibility());
        AppDriver.tap(detail.findViewById(R.id.tabButtom), "课程");
        assertEquals(View.GONE, input.getVisibility());
    }

    @Test
    public void rotatingOnTheAboutOrMessageTabKeepsTheScreen() {
        Intent intent = openBought("1001", "小学英语自然拼读").getIntent();
        // A second instance is built from the same intent so that it can be recreated through its
        // controller; setup() brings it to a resumed, visible state.
        ActivityController<CourseDetailActivity> rotating = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
        for (String tab : new String[]{"简介", "留言"}) {
            // Each pass waits for the course data first, so the tab switch and the recreate happen
            // on a loaded screen.
            AppDriver.until("课程详情", () -> AppDriver.text(rotating.get()).contains("小学英语自然拼读"));
            AppDriver.tap(rotating.get().findViewById(R.id.tabButtom), tab);
            rotating.recreate();
        }
        // After both recreations, the lesson list must load again in the new instance.
        AppDriver.until("重建后的课程详情", () -> AppDriver.text(rotating.get()).contains("第1课 字母与发音"));
    }
}
