/*
 * Exercises login against the stub server from a fresh start. Password login must store the user
 * in preferences and in the application's loginBean, then open home. Empty fields and a wrong
 * password are refused with the server's message. SMS login sends a code, which the test reads
 * back from the server, and then resolves the account by phone number. Further cases check that
 * leaving before the code request returns does not crash, and that a malformed phone, a wrong code
 * and an unregistered number are each refused without logging in.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.prefs.ImplPreferencesHelper;
import com.google.gson.JsonElement;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 登录：账号密码登录、短信验证码登录（校验后按手机号查账号） */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** 新安装从桌面启动，在登录方式页点"登录" */
    static LoginByMobileActivity loginScreen() {
        // Without a saved login, the splash leads to the login-style screen, whose login button
        // opens the phone login screen.
        AppDriver.launch();
        Activity style = AppDriver.next("闪屏结束");
        AppDriver.click(style, R.id.login);
        return (LoginByMobileActivity) AppDriver.next();
    }

    static ImplPreferencesHelper prefs() {
        // Reads the preferences helper from the app's own component, so the assertions see what
        // the login code stored.
        return TApplication.getInstance().getAppComponent().preferencesHelper();
    }

    private static String nickName(String id) {
        for (JsonElement u : StubServer.table("users")) {
            if (id.equals(u.getAsJsonObject().get("id").getAsString())) {
                return u.getAsJsonObject().get("nickName").getAsString();
            }
        }
        // An unknown id fails the test here instead of returning null into a later comparison.
        throw new AssertionError("没有用户 " + id);
    }

    @Test
    public void passwordLoginStoresUserAndOpensHome() {
        LoginByMobileActivity login = loginScreen();
        AppDriver.type(login, R.id.userName, "13800000002");
        AppDriver.type(login, R.id.userPwd, "123456");
        AppDriver.click(login, R.id.tv_login);
        Activity main = AppDriver.next("登录");
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(login.isFinishing());
        assertTrue(prefs().getLoginState());
        assertEquals("1002", prefs().getUserInfo().getId());
        assertEquals("1002", TApplication.getInstance().loginBean.getId());
        String nick = nickName("1002");
        // The nickname is taken from the users table, so the check follows the seed data rather
        // than a fixed string.
        AppDriver.until("我的页显示昵称", () -> AppDriver.texts(main).contains(nick));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginByMobileActivity login = loginScreen();
        AppDriver.click(login, R.id.tv_login);
        // Checks run in order: user name first, then password, each refused with its own toast.
        assertEquals("请输入用户名。", AppDriver.toast());
        AppDriver.type(login, R.id.userName, "13800000002");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请输入密码。", AppDriver.toast());
        // 服务器答"用户名或密码错误"，界面显示服务器的信息
        AppDriver.type(login, R.id.userPwd, "654321");
        AppDriver.click(login, R.id.tv_login);
        AppDriver.until("登录被拒", () -> "用户名或密码错误".equals(AppDriver.toast()));
        // After the refusal, nothing new opens, the login screen stays and no login state is
        // stored.
        assertNull(AppDriver.next());
        assertFalse(login.isFinishing());
        assertFalse(prefs().getLoginState());
    }

    @Test
    public void smsCodeLoginLooksUpAccountByPhone() {
        LoginByMobileActivity login = loginScreen();
        AppDriver.click(login, R.id.switchStyle);
        // switchStyle swaps the password block for the code block.
        assertTrue(login.findViewById(R.id.codeLayout).isShown());
        assertFalse(login.findViewById(R.id.pwdLayout).isShown());
        AppDriver.type(login, R.id.userName, "13800000001");
        AppDriver.click(login, R.id.getCode);
        AppDriver.until("验证码已发送", () -> "验证码已发送。".equals(AppDriver.toast()));
        // The code is read back from the stub server rather than guessed.
        AppDriver.type(login, R.id.authCode, StubServer.smsCode("13800000001"));
        AppDriver.click(login, R.id.tv_login);
        Activity main = AppDriver.next("验证码登录");
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("1001", prefs().getUserInfo().getId());
        assertTrue(prefs().getLoginState());
        // A code works only once, so after a successful login the server holds none for this
        // number.
        assertNull("验证码已用掉", StubServer.smsCode("13800000001"));
    }

    @Test
    public void leavingBeforeCodeIsSentDoesNotCrash() {
        LoginByMobileActivity login = loginScreen();
        // An uncaught exception on this thread is recorded by a temporary handler, and the
        // previous handler is put back before the assertion.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        AppDriver.click(login, R.id.switchStyle);
        AppDriver.type(login, R.id.userName, "13800000001");
        AppDriver.click(login, R.id.getCode);
        // 服务器还没答复就按返回键离开登录页
        login.onBackPressed();
        // The activity is destroyed explicitly so that the pending server reply, delivered while
        // run(1000) executes, arrives after onDestroy.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        AppDriver.run(1000);
        main.setUncaughtExceptionHandler(handler);
        assertNull("应用崩溃", crash[0]);
    }

    @Test
    public void badPhoneWrongCodeAndUnknownPhoneAreRefused() {
        LoginByMobileActivity login = loginScreen();
        AppDriver.click(login, R.id.switchStyle);
        AppDriver.type(login, R.id.userName, "1380000");
        // A 7-digit number fails the phone format check, so no code is requested.
        AppDriver.click(login, R.id.getCode);
        assertEquals("请输入正确的手机号码。", AppDriver.toast());
        AppDriver.type(login, R.id.userName, "13800000002");
        AppDriver.click(login, R.id.getCode);
        AppDriver.until("验证码已发送", () -> "验证码已发送。".equals(AppDriver.toast()));
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请输入验证码。", AppDriver.toast());
        String code = StubServer.smsCode("13800000002");
        // Picks a code that differs from the one issued: 654321 if the real code is 123456, and
        // 123456 otherwise.
        AppDriver.type(login, R.id.authCode, "123456".equals(code) ? "654321" : "123456");
        AppDriver.click(login, R.id.tv_login);
        AppDriver.until("验证码被拒", () -> "验证码错误。".equals(AppDriver.toast()));
        // 验证码对，但这个手机号没有注册
        AppDriver.type(login, R.id.userName, "13700000009");
        AppDriver.click(login, R.id.getCode);
        AppDriver.until("验证码已发送", () -> "验证码已发送。".equals(AppDriver.toast()));
        // The correct code for an unregistered number passes verification, so the refusal must
        // come from the account lookup.
        AppDriver.type(login, R.id.authCode, StubServer.smsCode("13700000009"));
        AppDriver.click(login, R.id.tv_login);
        AppDriver.until("查无此号", () -> "该手机号未注册。".equals(AppDriver.toast()));
        assertNull(AppDriver.next());
        // None of the three refusals may leave a login state behind.
        assertFalse(prefs().getLoginState());
    }
}
