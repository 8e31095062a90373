/*
 * Covers profile editing. A newly registered user picks an album photo, which goes to the system
 * crop intent and is uploaded; after saving the nickname, the user tab and the server record show
 * both. It also checks that empty or taken nicknames are refused, that a cancelled camera result
 * starts no crop, and that HTTPUtil.upFile still calls back when the file is missing. edit opens
 * the editor from li_UserInf on the home activity. user scans StubServer's users table by id and
 * fails the test when no row matches.
 */
package com.easemob.education.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.http.HTTPUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 编辑资料：昵称与头像（相册选图、裁剪、上传、保存），回到“我的”页显示 */
@RunWith(RobolectricTestRunner.class)
public class UserInfActivityTest {

    @Test
    public void newAvatarAndNicknameAreSavedAndShownOnUserTab() {
        // A fresh id is used, and it is appended to every nickname, so the names differ from those
        // of seeded users.
        String id = AppDriver.register("小新");
        MainActivity main = AppDriver.home(id);
        AppDriver.albumPhoto();
        // Storage permission is granted before the avatar flow so that no permission prompt
        // interrupts it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfActivity inf = edit(main);

        // 头像：从相册选一张，系统裁剪后上传
        AppDriver.click(inf, R.id.userHead);
        // Item 1 of the avatar dialog leads to AlbumActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlbumActivity album = (AlbumActivity) AppDriver.next("相册");
        // The first album entry is selected, then the title's right view confirms the choice.
        album.rv_album.getChildAt(0).performClick();
        album.titleView.getRightView().performClick();
        AppDriver.back(inf, album);
        // After returning, the next started intent must be the system crop action.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is a 200x200 bitmap under the extra "data", the key the crop result is
        // delivered in.
        shadowOf(inf).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        UserInfActivity uploading = inf;
        // 上传完成时界面才记下服务器给的文件名
        AppDriver.until("头像上传", () -> !"".equals(ReflectionHelpers.getField(uploading, "imageResult")));

        inf.userName.setText("新昵称" + id);
        inf.titleView.getRightView().performClick();
        // Saving finishes the editor, which is what this condition waits for before going back to
        // main.
        AppDriver.until("保存", uploading::isFinishing);
        AppDriver.back(main, inf);
        AppDriver.until("我的页显示新昵称", () -> AppDriver.text(main).contains("新昵称" + id));
        JsonObject saved = user(id);
        assertEquals("新昵称" + id, saved.get("nickName").getAsString());
        String avatar = saved.get("imagePath").getAsString();
        // The server stores an avatar path beginning with /image/; it is kept for the check after
        // the second save.
        assertTrue(avatar, avatar.startsWith("/image/"));

        // 再次编辑：显示刚保存的昵称；只改昵称，头像不丢
        UserInfActivity again = edit(main);
        assertEquals("新昵称" + id, again.userName.getText().toString());
        again.userName.setText("又改了" + id);
        again.titleView.getRightView().performClick();
        AppDriver.until("再次保存", again::isFinishing);
        assertEquals("又改了" + id, user(id).get("nickName").getAsString());
        // A save that changes only the nickname must leave imagePath exactly as it was.
        assertEquals(avatar, user(id).get("imagePath").getAsString());

        // 下次打开应用仍以这个账号自动登录
        AppDriver.launch();
        AppDriver.next("自动登录");
        assertTrue(TApplication.getInstance().isVisitLogin());
    }

    @Test
    public void emptyOrTakenNicknameIsRefused() {
        UserInfActivity inf = edit(AppDriver.home("1001"));
        inf.userName.setText("");
        inf.titleView.getRightView().performClick();
        // An empty name is refused with a toast before any save request.
        assertEquals("请输入用户名。", AppDriver.toast());
        // This nickname belongs to another seeded user, so the server refuses it. The editor stays
        // open, and user 1001's nickname is unchanged.
        inf.userName.setText("陈佳怡");
        inf.titleView.getRightView().performClick();
        AppDriver.until("被拒", () -> "更新个人信息失败。".equals(AppDriver.toast()));
        assertFalse(inf.isFinishing());
        assertEquals("王小明", user("1001").get("nickName").getAsString());

        // 拍照时取消（系统相机回送 RESULT_CANCELED）：不裁剪（此前的权限请求等系统界面不算）
        ReflectionHelpers.callInstanceMethod(inf, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(Intent.class, null));
        Intent started;
        // This drains every intent started so far, including earlier system screens, until
        // getNextStartedActivity returns null. None may be a crop action.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), "com.android.camera.action.CROP".equals(started.getAction()));
        }
    }

    @Test
    public void failedAvatarUploadStillAnswers() throws Exception {
        // 裁剪后的图片已不在：上传失败也要回调（空结果），调用方才知道失败
        String[] result = new String[1];
        HTTPUtil.upFile(Collections.singletonMap("strParamName", "strParamValue"),
                Collections.singletonMap("gone.jpg", new File(AppDriver.app().getCacheDir(), "gone.jpg")),
                AppDriver.app(), r -> result[0] = r);
        // null means the callback has not run yet. Only an empty string, the failure answer,
        // satisfies this.
        AppDriver.until("上传失败回调", () -> "".equals(result[0]));
    }

    /** 在“我的”页点资料头，进入编辑资料 */
    private static UserInfActivity edit(MainActivity main) {
        AppDriver.run(1000);
        AppDriver.click(main, R.id.li_UserInf);
        return (UserInfActivity) AppDriver.next("编辑资料");
    }

    private static JsonObject user(String id) {
        for (JsonElement u : StubServer.table("users")) {
            if (id.equals(u.getAsJsonObject().get("id").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        // Thrown when no row's id equals the requested id.
        throw new AssertionError("服务器上没有用户 " + id);
    }
}
