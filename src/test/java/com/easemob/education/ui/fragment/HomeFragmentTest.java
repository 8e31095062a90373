/*
 * Tests the home tab: the banner in manual mode and its link, course entries opening the detail or
 * subscribe screen depending on purchase, tapping an open-course row, and a teacher adding a tag
 * from her own page and seeing it on home after pull to refresh. It also checks that the unread
 * flag shows the red-dot drawable. tagsOf reads a teacher's comma-separated tags from StubServer's
 * teachers table.
 */
package com.easemob.education.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 首页：轮播图、课程入口、下拉刷新；老师在自己的主页编辑教学标签 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void bannerFollowsItsRuleAndOpensItsLink() {
        MainActivity main = AppDriver.home("1002");
        ViewGroup hand = (ViewGroup) main.findViewById(R.id.banner_containerHand);
        AppDriver.until("轮播图", hand::isShown);
        // 规则 1（手动）：服务器给了三张图，只显示第一张，没有圆点
        assertFalse(main.findViewById(R.id.banner_container).isShown());
        ViewPager pager = (ViewPager) hand.getChildAt(0);
        // The adapter holds one page even though three images exist, and the dot container, child
        // 1, is empty.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, ((ViewGroup) hand.getChildAt(1)).getChildCount());

        pager.getChildAt(0).performClick();
        // A page click starts an ACTION_VIEW intent whose data is the banner's link.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.edu-app.example/activity/spring", open.getDataString());
    }

    @Test
    public void courseShowsOpenThePreviewOrTheBoughtCourse() {
        MainActivity main = AppDriver.home("1001");
        View home = main.findViewById(R.id.refreshLayout);
        AppDriver.until("课程", () -> AppDriver.text(home).contains("初中物理实验探究"));
        // Each pair is a title and its course id. The expected screen follows AppDriver.bought for
        // user 1001 and that id.
        for (String[] course : new String[][]{{"小学语文阅读与写作公开课", "3003"}, {"初中物理实验探究", "3004"}, {"三年级数学思维训练", "3002"}}) {
            AppDriver.click(home, course[0]);
            Activity opened = AppDriver.next(course[0]);
            assertEquals(AppDriver.bought("1001", course[1]) ? CourseDetailActivity.class : CourseSubscibeActivity.class, opened.getClass());
            assertEquals(course[1], opened.getIntent().getStringExtra("course_Id"));
        }
    }

    @Test
    public void tapOnTheEdgeOfAnOpenCourseOpensIt() {
        MainActivity main = AppDriver.home("1001");
        View open = main.findViewById(R.id.xv_openCourse);
        AppDriver.until("公开课", () -> AppDriver.text(open).contains("小学语文阅读与写作公开课"));
        // 点在大图条目的空白处（整行本身）
        AppDriver.row(open, "小学语文阅读与写作公开课").performClick();
        Activity opened = AppDriver.next("小学语文阅读与写作公开课");
        assertEquals("3003", opened.getIntent().getStringExtra("course_Id"));
    }

    @Test
    public void teacherEditsHerTagsAndHomeShowsThemAfterPullToRefresh() {
        MainActivity main = AppDriver.home("1003");
        View teachers = main.findViewById(R.id.rv_More_Teacher);
        AppDriver.until("名师", () -> AppDriver.text(teachers).contains("李晓雯"));
        String before = tagsOf("2001");
        // A grade tag not yet present is chosen, so adding it visibly changes the list; the
        // assertion below confirms the list lacks it.
        String grade = before.contains("三年级") ? "四年级" : "三年级";
        assertFalse(AppDriver.text(teachers).contains(grade));

        // 点自己的名师卡片，进入自己的讲师主页：可编辑标签，没有关注按钮
        AppDriver.click(teachers, "李晓雯");
        Activity page = AppDriver.next("讲师主页");
        assertEquals(TeacherInfActivity.class, page.getClass());
        AppDriver.until("讲师信息", () -> AppDriver.text(page).contains("李晓雯"));
        // On her own page the follow button is hidden.
        assertFalse(page.findViewById(R.id.attention).isShown());
        AppDriver.click(page.getWindow().getDecorView(), "编辑标签");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppDriver.click(dialog, grade);
        AppDriver.click(dialog, "确定");
        AppDriver.until("新标签", () -> AppDriver.text(page.findViewById(R.id.rv_tag)).contains(grade));
        // The new tag is appended after a comma to the old tags string on the server.
        assertEquals(before + "," + grade, tagsOf("2001"));
        page.finish();

        AppDriver.pull(main.findViewById(R.id.refreshLayout));
        // The home teacher list shows the new tag only after the pull refresh.
        AppDriver.until("刷新后的名师", () -> AppDriver.text(teachers).contains(grade));
    }

    @Test
    public void unreadNoticeShowsTheRedDot() {
        // 推送到达时应用记下有未读消息
        TApplication.getInstance().setHasNotification(true);
        MainActivity main = AppDriver.home("1001");
        // Child 0 of the title view is the left text whose start drawable carries the dot.
        TextView left = (TextView) ((ViewGroup) main.findViewById(R.id.titleView)).getChildAt(0);
        // Index 0 of getCompoundDrawables is the left drawable; it must come from the tx_hongdian
        // resource.
        assertEquals(R.drawable.tx_hongdian, shadowOf(left.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    private static String tagsOf(String tiId) {
        for (JsonElement t : StubServer.table("teachers")) {
            if (tiId.equals(t.getAsJsonObject().get("id").getAsString())) {
                return t.getAsJsonObject().get("tags").getAsString();
            }
        }
        throw new AssertionError("没有老师 " + tiId);
    }
}
