/*
 * Covers two ways of leaving the logged-in state. A single-sign-on broadcast for the same user id
 * forces the app back to the login screen and clears stored and in-memory user data, while a
 * broadcast for another id is ignored. Logging out from settings keeps the session on cancel. On
 * confirm, it finishes home and settings, clears preferences and makes the next start show the
 * login-style screen.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.dlogin.JoinPublicRoomChat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 离开登录状态：同一账号在别处登录被挤下线；在设置里退出登录 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() {
        // 单点登录的连接是静态单例，会从上一个测试留下来：先关掉，本测试的登录重新订阅
        JoinPublicRoomChat.getJoinPublicRoomChat().Destory();
    }

    @Test
    public void loginElsewhereSendsBackToLogin() throws Exception {
        // A raw socket on the stub server's chat port plays the part of the other device.
        try (Socket other = new Socket(InetAddress.getLoopbackAddress(), StubServer.start().chatPort())) {
            // 另一台设备先订阅单点登录频道，看到本机登录时的广播，说明本机已在频道上
            other.getOutputStream().write("*2\r\n$10\r\nsubscribex\r\n$6\r\n100000\r\n".getBytes(StandardCharsets.UTF_8));
            // The read timeout caps each wait below at 10 seconds; a timeout throws and fails the
            // test.
            other.setSoTimeout(10000);
            AppDriver.home("1002");
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            // Reads lines until one carries sendUserId 1002, the broadcast from this device's
            // login; if the stream closes first, readLine returns null and the loop condition
            // throws.
            for (String line = in.readLine(); !line.contains("\"sendUserId\":1002"); line = in.readLine()) {
            }
        }
        // 别的账号在别处登录，与本机无关
        StubServer.publish(StubServer.SIGN_ON_CHANNEL, "1001", "{\"content\":\"另一台设备登录\",\"sendUserId\":1001}");
        // Lets the broadcast for user 1001 be delivered; the logged-in user 1002 must stay logged
        // in, with no new screen.
        AppDriver.run(1000);
        assertNull(AppDriver.next());
        assertTrue(TApplication.getInstance().isVisitLogin());

        // A broadcast carrying the logged-in user's own id forces the logout.
        StubServer.publish(StubServer.SIGN_ON_CHANNEL, "1002", "{\"content\":\"另一台设备登录\",\"sendUserId\":1002}");
        Activity login = AppDriver.next("被挤下线");
        assertEquals(LoginByMobileActivity.class, login.getClass());
        assertEquals("您的账号已在其他设备上登录，如有异常，请及时修改密码", AppDriver.toast());
        assertFalse(TApplication.getInstance().isVisitLogin());
        assertNull(LoginTest.prefs().getUserInfo());
        assertNull(TApplication.getInstance().loginBean);
    }

    @Test
    public void logoutFromSettingsClearsLoginForNextStart() {
        MainActivity main = AppDriver.home("1002");
        // Taps the bottom-bar child whose view id is 2; that tab must contain re_setting for the
        // next click to work.
        main.findViewById(R.id.tabButtom).findViewById(2).performClick();
        AppDriver.click(main, R.id.re_setting);
        Activity setting = AppDriver.next();
        assertEquals(SettingActivity.class, setting.getClass());
        // 确认框选"取消"：仍是登录状态
        AppDriver.click(setting, R.id.exitLogin);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.run(300);
        assertNull(AppDriver.next());
        assertTrue(TApplication.getInstance().isVisitLogin());

        AppDriver.click(setting, R.id.exitLogin);
        // Confirming must finish both home and settings, open the login screen and clear the
        // stored login data.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginByMobileActivity.class, AppDriver.next("退出登录").getClass());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertFalse(LoginTest.prefs().getLoginState());
        assertNull(LoginTest.prefs().getUserInfo());

        // A new launch reads the cleared preferences and so goes to the login-style screen, as a
        // fresh install does.
        AppDriver.launch();
        assertEquals(LoginStyleActivity.class, AppDriver.next("再次启动").getClass());
    }
}
