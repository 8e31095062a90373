/*
 * Checks that the quality and the two WiFi-only toggles chosen on the settings screen show again
 * on reopening and are stored in ImplPreferencesHelper. It also checks the version line on the
 * about page and the customer service dialog with its hours and close button. open runs the main
 * looper for one second before clicking re_setting, so the second open in the same test is not
 * treated as a repeated click.
 */
package com.easemob.education.ui.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.prefs.ImplPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置（清晰度、仅WiFi观看/下载）、关于我们、联系客服 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void qualityAndWifiChoicesAreKeptAndAboutShowsTheVersion() {
        MainActivity main = AppDriver.home("1001");
        SettingActivity settings = open(main);
        assertEquals("流畅", settings.tv_quality.getText().toString());
        assertFalse(settings.tb_wifiLook.isChecked() || settings.tb_wifiDownload.isChecked());
        AppDriver.click(settings, R.id.li_quality);
        // Item 0 of the latest quality dialog is the choice whose label is 原画.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("原画", settings.tv_quality.getText().toString());
        settings.tb_wifiLook.performClick();
        settings.tb_wifiDownload.performClick();
        // The same MainActivity is reused by the second open after back closes this screen.
        settings.onBackPressed();

        SettingActivity again = open(main);
        assertEquals("原画", again.tv_quality.getText().toString());
        assertTrue(again.tb_wifiLook.isChecked() && again.tb_wifiDownload.isChecked());
        // 下载时读的正是这两项
        ImplPreferencesHelper prefs = TApplication.getInstance().getAppComponent().preferencesHelper();
        // The label shows 原画 while the stored download quality is the code "OD".
        assertEquals("OD", prefs.getDownloadQuality());
        assertTrue(prefs.getWifiDownload());

        AppDriver.click(again, R.id.li_about);
        String about = AppDriver.text(AppDriver.next("关于我们"));
        // The page text is the assertion message, so a failure prints what was shown.
        assertTrue(about, about.contains("版本号：1"));
    }

    @Test
    public void customerServiceDialogShowsHoursAndCloses() {
        AppDriver.click(AppDriver.home("1001"), R.id.re_kefu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> found = new ArrayList<>();
        // The search covers the whole dialog window. Exactly one view may carry the hours line.
        dialog.getWindow().getDecorView().findViewsWithText(found, "服务时间：工作日9：00-24：00", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        dialog.getWindow().findViewById(R.id.img_close).performClick();
        // Clicking img_close must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }

    private static SettingActivity open(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 防重复点击的 1 秒
        AppDriver.click(main, R.id.re_setting);
        return (SettingActivity) AppDriver.next("设置");
    }
}
