/*
 * Tests the preview of a course the user has not bought, opened from the home screen's featured
 * list. It checks the course data, the class and time options, the plan tab, and the teacher
 * dialog's follow state as read from the stub server. It also checks the hand-over to order
 * confirmation. A guest tapping apply must be sent to login instead. openPreview and apply are
 * static helpers that lead to the order screen by the same path.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.AppDriver;
import com.easemob.education.R;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 未购买课程的预览：详情、安排、讲师，选班级和上课时间后去确认订单 */
@RunWith(RobolectricTestRunner.class)
public class CourseSubscibeActivityTest {

    /** 从首页的精品课程打开一门没买的课（王小明没买《初中物理实验探究》） */
    static Activity openPreview(Activity main) {
        RecyclerView good = (RecyclerView) main.findViewById(R.id.rv_ClassicalCourse);
        // The featured list loads asynchronously, so items are scanned only after the physics
        // course appears.
        AppDriver.until("精品课程", () -> AppDriver.text(good).contains("初中物理实验探究"));
        for (View item : AppDriver.items(good)) {
            if (AppDriver.text(item).contains("初中物理实验探究")) {
                item.performClick();
            }
        }
        Activity preview = AppDriver.next("课程预览");
        AppDriver.until("课程详情", () -> AppDriver.text(preview).contains("初中物理实验探究"));
        return preview;
    }

    /** 选第一个班级与第一个上课时间，点“立即报名” */
    static Activity apply(Activity preview) {
        // Both a class and a time must be selected; without a time, the apply tap only shows a
        // toast and no order screen opens.
        AppDriver.items((RecyclerView) preview.findViewById(R.id.rv_date)).get(0).performClick();
        AppDriver.items((RecyclerView) preview.findViewById(R.id.rv_time)).get(0).performClick();
        AppDriver.click(preview, R.id.tv_apply);
        return AppDriver.next("确认订单");
    }

    static String shade(View item) {
        // Reads the label of the ShadeButtom in an item's tv_content child through its getText().
        return ((ShadeButtom) item.findViewById(R.id.tv_content)).getText();
    }

    @Test
    public void previewShowsCourseTeacherAndPlanThenLeadsToOrder() {
        Activity preview = openPreview(AppDriver.home("1001"));
        assertEquals(CourseSubscibeActivity.class, preview.getClass());
        String shown = AppDriver.text(preview);
        assertTrue(shown, shown.contains("上课时间：") && shown.contains("会员￥499.00    旁听￥159.00") && shown.contains("刘洋"));
        assertTrue(shown, shown.contains("每节课一个实验，课前发放材料清单。"));
        // 班级与上课时间可选
        assertEquals("周二、五", shade(AppDriver.items((RecyclerView) preview.findViewById(R.id.rv_date)).get(0)));
        assertEquals("20:00-21:00", shade(AppDriver.items((RecyclerView) preview.findViewById(R.id.rv_time)).get(0)));

        // 没选上课时间不能报名
        AppDriver.click(preview, R.id.tv_apply);
        // Without a time choice, the apply tap must be refused with a toast and must start
        // nothing.
        assertEquals("请选择上课时间。", AppDriver.toast());
        assertNull(AppDriver.next());

        AppDriver.tap(preview.findViewById(R.id.tabButtom), "安排");
        shown = AppDriver.text(preview);
        assertTrue(shown, shown.contains("测量与误差") && shown.contains("杠杆") && shown.contains("人在听课"));

        // 讲师弹框：简介、课时，以及服务器上的关注状态
        AppDriver.click(preview, R.id.teacherLayout);
        Dialog teacher = ShadowDialog.getLatestDialog();
        String card = AppDriver.text(teacher.getWindow().getDecorView());
        assertTrue(card, card.contains("重点中学物理教研组长") && card.contains("已授198课时"));
        // Follow state is derived from raw JSON text: it is true when any follows row contains
        // both user 1001 and teacher 2004, and the button must then read 取消关注, otherwise 关注TA.
        boolean follows = false;
        for (JsonElement f : StubServer.table("follows")) {
            follows |= f.toString().contains("\"uiId\":\"1001\"") && f.toString().contains("\"tiId\":\"2004\"");
        }
        assertEquals(follows ? "取消关注" : "关注TA", ((ShadeButtom) teacher.findViewById(R.id.attention)).getText());
        // Dismissing the dialog lets the following clicks reach the preview underneath.
        teacher.dismiss();

        Activity order = apply(preview);
        assertEquals(OrderSubmitActivity.class, order.getClass());
        String confirm = AppDriver.text(order);
        // The order screen must repeat the lesson count, teacher and both seat prices shown on the
        // preview.
        assertTrue(confirm, confirm.contains("初中物理实验探究") && confirm.contains("课时：4") && confirm.contains("讲师：刘洋"));
        assertTrue(confirm, confirm.contains("VIP席位 | ￥499.00") && confirm.contains("旁听生席位 | ￥159.00"));
    }

    @Test
    public void guestMustLogInToApply() {
        // A wrong stored password makes the automatic login fail, so home is reached as a guest.
        AppDriver.savedLogin("{\"id\":\"1001\",\"nickName\":\"王小明\",\"userPwd\":\"wrong\"}");
        AppDriver.launch();
        Activity preview = openPreview(AppDriver.next("游客进入首页"));
        AppDriver.click(preview, R.id.tv_apply);
        assertEquals(LoginByMobileActivity.class, AppDriver.next("登录").getClass());
    }
}
