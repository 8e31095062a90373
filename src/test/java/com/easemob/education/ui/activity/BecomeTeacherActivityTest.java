/*
 * Exercises the teacher application screen opened from home: the agreement page, filling the form,
 * picking both ID photos from the album, submitting, and the review state shown afterwards. The
 * helpers open the screen and wait for the form. They fill every text field plus address, teaching
 * tag and bank card, and they look up the saved application by user id in the stub server's
 * applies table. The form test checks the submit guards in order (ID length, then ID photos, then
 * a bank card that failed validation) and confirms that nothing was stored.
 */
package com.easemob.education.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 申请成为老师：协议、申请表及其检查、银行卡校验、身份证照片、提交后的审核状态 */
@RunWith(RobolectricTestRunner.class)
public class BecomeTeacherActivityTest {
    private static final String CARD = "6222020000000000000"; // 工商银行，卡号校验通过

    @Test
    public void studentAppliesAndThenSeesTheReviewState() {
        // A newly registered account has no earlier entry in the applies table, which lets open()
        // wait for the empty form.
        String id = AppDriver.register("想当老师");
        MainActivity main = AppDriver.home(id);
        BecomeTeacherActivity apply = open(main);
        AppDriver.click(apply, R.id.agreenment);
        assertTrue(AppDriver.text(AppDriver.next("协议")).contains("一、申请成为平台教师"));

        fill(apply, CARD);
        // Prepares an album photo before either ID side is tapped; each pass below taps child 0
        // then 1 of icCardLayout, picks the first album item and confirms with the title bar's
        // right view.
        AppDriver.albumPhoto();
        for (int side = 0; side < 2; side++) {
            ((ViewGroup) apply.findViewById(R.id.icCardLayout)).getChildAt(side).performClick();
            AlbumActivity album = (AlbumActivity) AppDriver.next("相册");
            album.rv_album.getChildAt(0).performClick();
            album.titleView.getRightView().performClick();
            AppDriver.back(apply, album);
        }
        AppDriver.click(apply, R.id.submitApply);
        // Submission is asynchronous, so the review-state layout becoming visible is the sign that
        // the server answered.
        AppDriver.until("提交", () -> apply.becomeTeacherIng.isShown());
        assertEquals("提交申请成功，请等待审核。", AppDriver.toast());
        JsonObject sent = application(id);
        assertEquals("张老师", sent.get("name").getAsString());
        assertEquals(CARD, sent.get("payaccount").getAsString());
        assertEquals("中国工商银行,光谷支行", sent.get("bankinfo").getAsString());
        assertEquals("三年级", sent.get("tags").getAsString());
        // A new application is stored with progress "0", alongside the name, card, bank plus
        // branch joined by a comma, and the chosen tag.
        assertEquals("0", sent.get("progress").getAsString());

        AppDriver.click(apply, R.id.know);
        assertTrue(apply.isFinishing());
        AppDriver.back(main, apply);
        // After returning home and letting pending work run, reopening must load the saved
        // application and show the review state instead of the form.
        AppDriver.run(1000);
        BecomeTeacherActivity again = launch(main);
        AppDriver.until("审核中", () -> again.becomeTeacherIng.isShown());
        assertTrue(AppDriver.text(again).contains("您的申请已提交，正在审核中，请耐心等待。"));
    }

    @Test
    public void formIsCheckedBeforeItIsSent() {
        BecomeTeacherActivity apply = open(AppDriver.home("1001"));
        fill(apply, CARD);
        ((TextView) apply.findViewById(R.id.iCard)).setText("4201");
        AppDriver.click(apply, R.id.submitApply);
        assertEquals("身份证请输入最少18位。", AppDriver.toast());
        ((TextView) apply.findViewById(R.id.iCard)).setText("420102199001011234");
        AppDriver.click(apply, R.id.submitApply);
        assertEquals("请上传身份证正反面照片。", AppDriver.toast());
        // 卡号校验不通过：开户行清空，不能提交
        ((TextView) apply.findViewById(R.id.bankCard)).setText("6222020000000000001");
        AppDriver.until("开户行清空", () -> ((TextView) apply.findViewById(R.id.openBank)).length() == 0);
        AppDriver.click(apply, R.id.submitApply);
        assertEquals("请输入银行卡号重新获取开户行。", AppDriver.toast());
        // None of the three refused submits may create an application for user 1001.
        assertNull(application("1001"));
    }

    private static BecomeTeacherActivity open(MainActivity main) {
        // open() is launch() plus a wait for the form; launch() alone is used where the review
        // state is expected instead.
        BecomeTeacherActivity apply = launch(main);
        AppDriver.until("申请表", () -> apply.applyLayout.isShown());
        return apply;
    }

    private static BecomeTeacherActivity launch(MainActivity main) {
        AppDriver.click(main, R.id.tv_becomeTeacher);
        return (BecomeTeacherActivity) AppDriver.next("申请成为老师");
    }

    /** 填好申请表（身份证照片除外），等银行卡校验带出开户行 */
    private static void fill(BecomeTeacherActivity a, String card) {
        // Fields are resolved by resource name at runtime, so a renamed id makes getIdentifier
        // return 0, findViewById return null and setText throw.
        String[][] fields = {{"userName", "张老师"}, {"iCard", "420102199001011234"}, {"introduce", "师范毕业，教小学数学五年。"},
                {"tv_Phone", "13912345678"}, {"scopeTeach", "小学"}, {"interests", "阅读"}, {"openBankBranch", "光谷支行"}, {"receiver", "张老师"}};
        for (String[] f : fields) {
            ((TextView) a.findViewById(a.getResources().getIdentifier(f[0], "id", a.getPackageName()))).setText(f[1]);
        }
        // The address comes from a single-choice dialog confirmed with its positive button; the
        // end of fill() checks that tv_Address shows the chosen province.
        AppDriver.click(a, R.id.li_Address);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(16); // 湖北省
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.click(a, R.id.li_teachTag);
        // The tag dialog's entries and confirm button are found by their visible text, because
        // they are not addressed by id here.
        AlertDialog tags = ShadowAlertDialog.getLatestAlertDialog();
        clickText(tags.getWindow().getDecorView(), "三年级");
        clickText(tags.getWindow().getDecorView(), "确定");
        ((TextView) a.findViewById(R.id.bankCard)).setText(card);
        // Entering the card number triggers a lookup of the issuing bank; waiting for openBank
        // keeps a submit from running before the result arrives.
        AppDriver.until("开户行", () -> "中国工商银行".equals(((TextView) a.findViewById(R.id.openBank)).getText().toString()));
        assertEquals("湖北省", ((TextView) a.findViewById(R.id.tv_Address)).getText().toString());
    }

    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under root whose text contains the string and clicks the first one;
        // if none is found, get(0) throws IndexOutOfBoundsException.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static JsonObject application(String uiId) {
        // Linear scan that returns the first application whose uiId matches, or null when the user
        // has none.
        for (JsonElement a : StubServer.table("applies")) {
            if (uiId.equals(a.getAsJsonObject().get("uiId").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }
}
