/*
 * Tests the user tab for a student, a teacher and a guest: the profile head and counts, rows shown
 * per role, and guests being sent to LoginByMobileActivity from every row. userTab clicks child 2
 * of tabButtom's second child, then picks the UserFragment from the support fragment manager.
 * count counts StubServer rows belonging to a user, as described at its condition.
 */
package com.easemob.education.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** “我的”页：资料头、订单数与消息数；学生与老师各自的入口；游客处处被请去登录 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Test
    public void studentSeesProfileAndCounts() {
        UserFragment user = userTab(AppDriver.home("1001"));
        // The name and a non-empty order count must both be present before the values are
        // compared.
        AppDriver.until("资料与计数", () -> "王小明".equals(user.tv_userName.getText().toString())
                && user.orderNum.getText().length() > 0);
        assertEquals("ID:1001", user.id.getText().toString());
        assertEquals(String.valueOf(count("orders", "1001")), user.orderNum.getText().toString());
        // The message count gets the 条 suffix and includes notices sent to everyone.
        assertEquals(count("notices", "1001") + "条", user.newsNum.getText().toString());
        assertEquals("工作日9：00-24：00", user.keTime.getText().toString());
        // A student sees the apply-to-teach row, while the gift and personal page rows are gone.
        assertEquals(View.VISIBLE, user.tv_becomeTeacher.getVisibility());
        assertEquals(View.GONE, user.re_gift.getVisibility());
        assertEquals(View.GONE, user.re_person.getVisibility());
    }

    @Test
    public void teacherHasGiftsAndOwnHomepageInsteadOfApplying() {
        MainActivity main = AppDriver.home("1003");
        UserFragment user = userTab(main);
        AppDriver.until("老师资料", () -> "李晓雯老师".equals(user.tv_userName.getText().toString()));
        assertEquals(View.VISIBLE, user.re_gift.getVisibility());
        assertEquals(View.GONE, user.tv_becomeTeacher.getVisibility());
        user.re_person.performClick();
        assertEquals(TeacherInfActivity.class, AppDriver.next("个人主页").getClass());
    }

    @Test
    public void guestSeesGuestNameAndIsSentToLogInFromEveryRow() {
        // The guest enters from the splash screen's visit button, not through AppDriver.home.
        AppDriver.launch();
        Activity style = AppDriver.next("闪屏结束");
        AppDriver.click(style, R.id.visit);
        MainActivity main = (MainActivity) AppDriver.next("游客进入首页");
        UserFragment user = userTab(main);
        assertTrue(user.tv_userName.getText().toString().startsWith("游客"));
        assertEquals("ID:--", user.id.getText().toString());
        // Every row here, including customer service and settings, must lead a guest to login.
        for (int row : new int[]{R.id.li_UserInf, R.id.tv_becomeTeacher, R.id.re_person, R.id.re_order, R.id.re_gift,
                R.id.re_offline_course, R.id.re_news, R.id.re_kefu, R.id.re_setting}) {
            AppDriver.click(main, row);
            Activity next = AppDriver.next();
            // The message names the row's resource entry. A null next is passed through, so a row
            // that opens nothing fails with that name instead of a NullPointerException.
            assertEquals(main.getResources().getResourceEntryName(row), LoginByMobileActivity.class, next == null ? null : next.getClass());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 防重复点击的 1 秒
        }
    }

    /** 点底部的“我的” */
    static UserFragment userTab(MainActivity main) {
        // tabButtom's child 1 holds the tab buttons, and its child 2 is the user tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabButtom)).getChildAt(1);
        tabs.getChildAt(2).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                return (UserFragment) f;
            }
        }
        throw new AssertionError("没有“我的”页");
    }

    private static long count(String table, String uiId) {
        long n = 0;
        for (JsonElement e : StubServer.table(table)) {
            String owner = e.getAsJsonObject().get("uiId").getAsString();
            // In orders only kind course counts, so a gift order is skipped. For any other table
            // this is always true.
            boolean course = !table.equals("orders") || "course".equals(e.getAsJsonObject().get("kind").getAsString());
            // && binds before ||: a row counts if it is the user's own, or if it is a notice with
            // an empty uiId. An orders row with an empty uiId does not count.
            if (course && (owner.equals(uiId) || table.equals("notices") && owner.isEmpty())) {
                n++;
            }
        }
        return n;
    }
}
