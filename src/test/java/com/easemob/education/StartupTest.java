/*
 * Drives app start-up through Robolectric. A fresh install goes from the splash screen to the
 * login-style screen, and a splash recreated mid-timer must still move on exactly once. A stored
 * login record is replayed against the stub server: a correct password reaches home as a logged-in
 * user, and a refused one reaches home as a guest. Each test starts with AppDriver.launch or a
 * hand-built WelcomeActivity and then waits on AppDriver.next for the following activity.
 */
package com.easemob.education;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.easemob.education.ui.activity.LoginStyleActivity;
import com.easemob.education.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 启动：闪屏、自动登录、进入首页 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void newUserGoesFromSplashToLoginStyle() {
        // The splash screen is kept here so the test can check that it finishes itself rather than
        // staying under the login-style screen.
        Activity welcome = AppDriver.launch();
        Activity next = AppDriver.next("闪屏结束");
        assertEquals(LoginStyleActivity.class, next.getClass());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashRotatedBeforeTimerEndsGoesOnOnce() {
        Intent launch = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        // 闪屏未结束时旋转屏幕：旧页面销毁，计时不能再回调它
        Robolectric.buildActivity(WelcomeActivity.class, launch).create().start().resume().recreate();
        assertEquals(LoginStyleActivity.class, AppDriver.next("闪屏结束").getClass());
        // After the first hand-over, more scheduled work is run so that a timer still bound to the
        // destroyed instance would have fired; a second started activity would make next()
        // non-null.
        AppDriver.run(500);
        assertNull(AppDriver.next());
    }

    @Test
    public void savedUserIsLoggedInAndSeesHome() {
        // The saved record carries the password the stub server accepts for user 1001, so the
        // automatic login at launch is expected to succeed.
        AppDriver.savedLogin("{\"id\":\"1001\",\"nickName\":\"王小明\",\"userPwd\":\"123456\"}");
        AppDriver.launch();
        Activity main = AppDriver.next("自动登录");
        assertEquals(MainActivity.class, main.getClass());
        RecyclerView tags = main.findViewById(R.id.rv_ClassLable);
        // Home content arrives asynchronously, so the test waits for both the teacher name and a
        // non-empty tag adapter before asserting on a half-filled screen.
        AppDriver.until("首页数据", () -> AppDriver.text(main).contains("王建国") && tags.getAdapter().getItemCount() > 0);
        String home = AppDriver.text(main);
        assertTrue(home, home.contains("小学语文阅读与写作公开课"));
        assertTrue(home, home.contains("初中物理实验探究"));
        assertEquals(StubServer.table("tags").size(), tags.getAdapter().getItemCount());
        // Either banner container may be the visible one, so the check accepts whichever is shown.
        assertTrue(main.findViewById(R.id.banner_container).isShown() || main.findViewById(R.id.banner_containerHand).isShown());
        assertTrue(TApplication.getInstance().isVisitLogin());
        assertEquals("1001", TApplication.getInstance().loginBean.getId());
    }

    @Test
    public void savedUserWithRefusedPasswordIsAGuest() {
        AppDriver.savedLogin("{\"id\":\"1001\",\"nickName\":\"王小明\",\"userPwd\":\"wrong\"}");
        AppDriver.launch();
        Activity main = AppDriver.next("自动登录被拒");
        assertEquals(MainActivity.class, main.getClass());
        assertFalse(TApplication.getInstance().isVisitLogin());
    }
}
