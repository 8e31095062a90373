/*
 * Drives the registration screen end to end against the stub server. The first test signs up from
 * the login-style screen and then logs in with the new account. The second opens registration from
 * the login screen's title bar and checks that each bad attempt is refused. Helpers read the stub
 * server's users table, fill the form, and check whether a ProgressBar directly under the content
 * view is still visible. A refusal is seen when that spinner disappears while the page stays open.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 注册：从登录方式页或登录页进入，注册后用新账号登录 */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /**
     * Scans the stub users table in order and returns the first row whose phone matches exactly,
     * or null when none does.
     */
    private static JsonObject userByPhone(String phone) {
        for (JsonElement u : StubServer.table("users")) {
            if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** 页面上的加载圈还在转 */
    private static boolean loading(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only direct children of the content root are checked, so a spinner nested inside another
        // layout is not seen.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types all three fields before every click, so each call fully overwrites the previous
     * attempt's values.
     */
    private static void fill(Activity regist, String name, String phone, String pwd) {
        AppDriver.type(regist, R.id.userName, name);
        AppDriver.type(regist, R.id.userPhone, phone);
        AppDriver.type(regist, R.id.userPwd, pwd);
        AppDriver.click(regist, R.id.tv_regist);
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        // The phone is unique per run. nanoTime/1000 % 10000 gives 0..9999; adding 10000 and
        // dropping the first character zero-pads it to four digits. For example, 123 becomes
        // "10123" and then "0123", so the phone is "13910000123" and the name ends in "0123".
        String phone = "1391000" + (System.nanoTime() / 1000 % 10000 + 10000 + "").substring(1), name = "新同学" + phone.substring(7);
        AppDriver.launch();
        Activity style = AppDriver.next("闪屏结束");
        AppDriver.click(style, R.id.regist);
        RegistActivity regist = (RegistActivity) AppDriver.next();
        fill(regist, name, phone, "abc123");
        AppDriver.until("注册完成", regist::isFinishing);
        assertEquals("注册成功！", AppDriver.toast());
        assertTrue(LoginTest.prefs().getRegistState());
        JsonObject user = userByPhone(phone);
        assertNotNull(user);
        assertEquals(name, user.get("nickName").getAsString());
        assertEquals("0", user.get("isTeacher").getAsString());

        // The style activity captured before registering is reused to open the login screen.
        AppDriver.click(style, R.id.login);
        LoginByMobileActivity login = (LoginByMobileActivity) AppDriver.next();
        AppDriver.type(login, R.id.userName, name);
        AppDriver.type(login, R.id.userPwd, "abc123");
        AppDriver.click(login, R.id.tv_login);
        assertEquals(MainActivity.class, AppDriver.next("新账号登录").getClass());
        assertEquals(user.get("id").getAsString(), LoginTest.prefs().getUserInfo().getId());
    }

    @Test
    public void shortPasswordBadPhoneTakenPhoneAndNicknameAreRefused() {
        LoginByMobileActivity login = LoginTest.loginScreen();
        login.titleView.getRightView().performClick();
        RegistActivity regist = (RegistActivity) AppDriver.next();
        // The row count is taken first, so the final assertion proves that no refused attempt
        // created a user.
        int users = StubServer.table("users").size();
        // This is the nickname of an existing user, so the last attempt uses a fresh phone with a
        // taken name.
        String takenName = userByPhone("13800000002").get("nickName").getAsString();
        fill(regist, "新同学甲", "13900001111", "12345");
        assertEquals("密码长度最少6位", AppDriver.toast());
        fill(regist, "新同学甲", "1390000111", "123456");
        assertEquals("请输入正确的手机号码。", AppDriver.toast());
        // 服务器拒绝（手机号已被注册、昵称已被注册）时，RegistPresenter 只把 null 交给界面：加载圈消失，页面留着
        fill(regist, "新同学甲", "13800000001", "123456");
        AppDriver.until("手机号被拒", () -> !loading(regist));
        fill(regist, takenName, "13900001111", "123456");
        AppDriver.until("昵称被拒", () -> !loading(regist));
        assertFalse(regist.isFinishing());
        assertEquals(users, StubServer.table("users").size());
    }
}
