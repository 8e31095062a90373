/*
 * Tests browsing courses by category. Tapping a tag icon on home opens a screen with one ViewPager
 * page per tag, and each page is found by the tag id its fragment carries in its arguments.
 * Tapping a course opens the detail screen if the user bought it and the preview otherwise,
 * passing the course id in the intent. A guest tapping a login-only course is sent to login.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 按分类标签浏览课程：首页的标签图标进入，每个标签一页 */
@RunWith(RobolectricTestRunner.class)
public class MoreCourseActivityTest {

    @Test
    public void tagTabsListTheirCoursesAndOpenPreviewOrBoughtCourse() {
        MoreCourseActivity more = fromTag(AppDriver.home("1001"), 2);
        // The page for tag id 3 lists the English course and must not list the math course.
        View english = page(more, "3");
        AppDriver.until("英语课程", () -> AppDriver.text(english).contains("小学英语自然拼读"));
        assertFalse(AppDriver.text(english).contains("三年级数学思维训练"));
        AppDriver.click(english, "小学英语自然拼读");
        Activity opened = AppDriver.next("课程");
        // The expected screen follows the server's purchase data rather than assuming one.
        assertEquals(AppDriver.bought("1001", "3001") ? CourseDetailActivity.class : CourseSubscibeActivity.class, opened.getClass());
        assertEquals("3001", opened.getIntent().getStringExtra("course_Id"));

        // 点上面的“物理”标签换页
        AppDriver.click(more.findViewById(R.id.morizontalScrollView), "物理");
        // Tapping the 物理 label must move the pager to index 3.
        assertEquals(3, ((ViewPager) more.findViewById(R.id.mViewPager)).getCurrentItem());
        View physics = page(more, "4");
        AppDriver.until("物理课程", () -> AppDriver.text(physics).contains("初中物理实验探究"));
        AppDriver.click(physics, "初中物理实验探究");
        opened = AppDriver.next("课程");
        assertEquals(AppDriver.bought("1001", "3004") ? CourseDetailActivity.class : CourseSubscibeActivity.class, opened.getClass());
        assertEquals("3004", opened.getIntent().getStringExtra("course_Id"));
    }

    @Test
    public void guestMustLogInForALoginOnlyCourse() {
        AppDriver.savedLogin("{\"id\":\"1002\",\"nickName\":\"陈佳怡\",\"userPwd\":\"wrong\"}");
        AppDriver.launch();
        MoreCourseActivity more = fromTag((MainActivity) AppDriver.next("游客进入首页"), 4);
        View coding = page(more, "5");
        AppDriver.until("编程课程", () -> AppDriver.text(coding).contains("少儿Python编程入门"));
        AppDriver.click(coding, "少儿Python编程入门");
        assertEquals(LoginByMobileActivity.class, AppDriver.next("登录").getClass());
    }

    /** 在首页点第 pos 个分类标签图标 */
    private static MoreCourseActivity fromTag(MainActivity main, int pos) {
        RecyclerView tags = (RecyclerView) main.findViewById(R.id.rv_ClassLable);
        // The holder at pos exists only once the adapter is set and that item is laid out, so the
        // click waits for both.
        AppDriver.until("分类标签", () -> tags.getAdapter() != null && tags.findViewHolderForAdapterPosition(pos) != null);
        tags.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Activity more = AppDriver.next("更多课程");
        assertTrue(AppDriver.text(more).contains("更多课程"));
        return (MoreCourseActivity) more;
    }

    /** 某个标签（id）那一页 */
    private static View page(MoreCourseActivity more, String tagId) {
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            // Fragments are matched on the key1 argument holding the tag id, and ones without a
            // view yet are skipped; a fragment with null arguments would throw here.
            if (f != null && tagId.equals(f.getArguments().getString("key1")) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("没有标签 " + tagId + " 的页面");
    }
}
