/*
 * Lets the user edit their nickname and avatar. Setup fills the name field and loads the current
 * avatar from the stored user info. Tapping the avatar opens PostHeadDialog, whose camera or
 * gallery flow comes back through onActivityResult: request 1 is the camera, 2 the gallery and 3
 * the crop. The cropped bitmap is saved, uploaded, and the returned filename is kept in
 * imageResult. Saving sends imageResult and the name to the presenter, and showContent copies the
 * reply into the shared login bean and preferences before finishing with RESULT_OK.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.classroom.inface.UploadHeadCallBack;
import com.easemob.education.model.http.HTTPUtil;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.UserInfContract;
import com.easemob.education.presenter.main.UserInfPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.Constants;
import com.easemob.education.utils.FileUtils;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.DeletableEditText;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.widget.PostHeadDialog;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfActivity extends RootActivity<UserInfPresenter> implements UserInfContract.View, CommomTitleView.OnClickByTitileAction, View.OnClickListener {

    @BindView(R.id.userName)
    DeletableEditText userName;

    @BindView(R.id.titleView)
    CommomTitleView titleView;

    @BindView(R.id.userHead)
    RoundImageView userHead;

    /**
     * Holds the filename returned by the latest avatar upload. It stays empty when no new avatar
     * was uploaded, and onClickRight sends that empty value to the presenter unchanged.
     */
    private String imageResult = "";

    @Override
    protected void initEventAndData() {
        // The base setup runs first so the bound views and the presenter exist before the title,
        // the listener and the data use them.
        super.initEventAndData();
        initializeTitle();
        userHead.setOnClickListener(this);
        initData();
    }

    private void initData() {
        userName.setText(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName());
        // Puts the cursor after the loaded nickname so typing appends to it rather than inserting
        // at the start.
        if (!TextUtils.isEmpty(userName.getText().toString())) {
            userName.setSelection(userName.getText().length());
        }
        userName.setCursorVisible(false);
        userHead.setType(RoundImageView.TYPE_CIRCLE);
        Glide.with(userHead.getContext())
                .load("http://files.example/uds/upload/" + TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getImagePath())
                .centerCrop()
                .placeholder(R.drawable.bg_photo_normal_small)
                .into(userHead);
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "编辑资料");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "保存");
        titleView.setOnClickByTitileAction(this);
    }

    @Override
    public void showContent(JsonElement result) {
        // Leaves the loading state that onClickRight entered, whether the update failed or
        // succeeded.
        stateMain();
        if (result == null) {
            Toast.makeText(mContext, "更新个人信息失败。", Toast.LENGTH_SHORT).show();
        } else if (result != null) {
            // Only updates when a login bean is held. The parsed nickname and image path overwrite
            // its fields and the bean is persisted, so initData then reloads them from
            // preferences. Without a bean the preferences stay as they were, but the screen still
            // finishes with RESULT_OK.
            if (TApplication.getInstance().loginBean != null) {
                ResponseLogin loginBean = GsonParseUtils.parseJSON(result.toString(), ResponseLogin.class);
                TApplication.getInstance().loginBean.setNickName(loginBean.getNickName());
                TApplication.getInstance().loginBean.setImagePath(loginBean.getImagePath());
                TApplication.getInstance().getAppComponent().preferencesHelper().setUserInfo(TApplication.getInstance().loginBean);
            }
            initData();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClickLeft(View leftView) {
        finish();
    }

    @Override
    public void onClickRight(View rightView) {
        // TextUtils.isEmpty only checks for null or zero length, so a name made only of spaces
        // passes this check.
        if (TextUtils.isEmpty(userName.getText().toString())) {
            Toast.makeText(mContext, "请输入用户名。", Toast.LENGTH_SHORT).show();
        } else {
            KeyboardUtil.hideKeyboard(UserInfActivity.this);
            // Loading starts after the request is handed off, and showContent ends it.
            mPresenter.refreshUserData(imageResult, userName.getText().toString());
            stateLoading();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar view registers this listener, so other ids fall through with no action.
        switch (v.getId()) {
            case R.id.userHead:
                new PostHeadDialog(this).show();
                break;
        }
    }

    public void changeHead(Bitmap photo) {
        userHead.setImageBitmap(photo);
    }


    public void changeHead(String path) {
        Glide.with(mContext)
                .load(path)
                .placeholder(R.drawable.bg_photo_normal_small)
                .centerCrop()
                .into(userHead);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes chain together: camera (1) and gallery (2) results both go into the
        // crop step, whose result comes back as 3.
        switch (requestCode) {
            // camera capture
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera writes into PostHeadDialog.tempFile, so the crop step is given
                    // that file's Uri rather than anything from the returned intent.
                    PostHeadDialog.startPhotoZoom(this, Uri.fromFile(PostHeadDialog.tempFile));
                }
                break;

            // gallery pick
            case 2:
                if (data != null) {
                    System.out.println("11================");
                    PostHeadDialog.startPhotoZoom(this, data.getData());
                    break;
                }
                System.out.println("================");
                break;

            // cropped image
            case 3:
                if (data != null) {
                    // Cleared before the upload, so a failed upload does not leave the previous
                    // filename to be saved.
                    imageResult = "";
                    // The timestamp names both the saved file and the upload entry. For example,
                    // 1700000000000 gives Constants.PATH_SDCARD + "1700000000000.jpg" and the map
                    // key "1700000000000.jpg". The rebuilt path has to match where
                    // FileUtils.saveBitmap writes the bitmap.
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data");
                    FileUtils.saveBitmap(photo, timeStamp);
                    String fullPaht = Constants.PATH_SDCARD + timeStamp + ".jpg";
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("strParamName", "strParamValue");
                    Map<String, File> files = new HashMap<String, File>();
                    files.put(timeStamp + ".jpg", new File(fullPaht));
                    try {
                        // The callback reads "filename" from the JSON reply into imageResult and
                        // shows the uploaded image as a preview. A JSON error leaves imageResult
                        // empty, and an exception thrown while starting the upload is caught with
                        // no further action.
                        HTTPUtil.upFile(params, files, this, new UploadHeadCallBack() {
                            @Override
                            public void uploadHeadCallBackResult(final String result) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    imageResult = json.getString("filename");
                                    Glide.with(userHead.getContext())
                                            .load("http://files.example/uds/upload" + imageResult)
                                            .centerCrop()
                                            .placeholder(R.drawable.bg_photo_normal_small)
                                            .into(userHead);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 3 opens AlbumActivity for a gallery result (request 2), and code 4 opens the system
        // camera (request 1). Either code shows a toast when the result array is empty or the
        // first permission is denied.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(UserInfActivity.this, AlbumActivity.class), 2);
                } else {
                    Toast.makeText(UserInfActivity.this, "申请权限失败。", Toast.LENGTH_SHORT).show();
                }
                break;

            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                } else {
                    Toast.makeText(UserInfActivity.this, "申请权限失败。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        // Supplies the layout that contains the views bound above.
        return R.layout.activity_user_inf_;
    }
}
