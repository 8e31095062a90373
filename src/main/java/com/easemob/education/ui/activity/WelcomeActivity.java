/*
 * Shows the splash screen. It asks for storage write permission and then asks the presenter for
 * welcome data. showContent handles two pages: page 0 starts a slow zoom of the background, and
 * page 1 takes an auto-login result, saves it and opens MainActivity. jumpToMain sends a user with
 * no saved login state to the login-style screen, and otherwise logs in again with the stored
 * nickname and password. Back presses are ignored while this screen is shown.
 */
package com.easemob.education.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.WelcomeContract;
import com.easemob.education.presenter.main.WelcomePresenter;
import com.easemob.education.ui.BaseActivity;
import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View {
  @BindView(R.id.iv_welcome_bg)
  ImageView ivWelcomeBg;

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void initEventAndData() {
    // The request does not block, so welcome data is fetched right away whatever the user answers.
    // Request code 3 is matched again in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
    }
    mPresenter.getWelcomeData();
  }

  @Override
  public void showContent(JsonElement result, int page) {
    switch (page) {
      // auto-login result
      case 1:
        // A null result counts as a failed auto-login. The login state is cleared, but the user
        // still goes on to MainActivity.
        if (result != null) {
          ResponseLogin bean = GsonParseUtils.parseJSON(result.toString(), ResponseLogin.class);
          TApplication.getInstance().loginBean = bean;
          // Saving the user here lets later reads of getUserInfo, such as the alias binding just
          // below, see this login.
          TApplication.getInstance().getAppComponent().preferencesHelper().setUserInfo(bean);
          TApplication.getInstance().getAppComponent().preferencesHelper().setLoginState(true);
          TApplication.getInstance().setChatIp(result);
          // Binds the push alias to the stored user id, paired with the client id held by the
          // application.
          PushManager.getInstance().bindAlias(TApplication.getInstance(), TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), TApplication.getInstance().geTuiClientId);
          if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo() != null) {
            // Starts the download service only when it has no manager yet, so a repeated login
            // does not start it again.
            if (DownLoadService.downLoadManager == null) {
              DownLoadService.start(this);
            }
          }
          Intent intent = new Intent();
          intent.setClass(this, MainActivity.class);
          startActivity(intent);
          // finish takes the splash off the back stack, so pressing back in MainActivity does not
          // return here.
          finish();
        } else {
          TApplication.getInstance().getAppComponent().getDataManager().setLoginState(false);
          Intent intent = new Intent();
          intent.setClass(this, MainActivity.class);
          startActivity(intent);
          finish();
        }
        break;
      // background zoom animation
      case 0:
        // Scales the background to 110% on both axes over 3000 ms, starting immediately.
        ivWelcomeBg.animate().scaleX(1.1f).scaleY(1.1f).setDuration(3000).setStartDelay(0).start();
        break;
      default:
        break;
    }
  }

  @Override
  public void jumpToMain() {
    if (!TApplication.getInstance().getAppComponent().preferencesHelper().getLoginState()) {
      Intent intent = new Intent();
      intent.putExtra("jump_style", 0);
      intent.setClass(this, LoginStyleActivity.class);
      startActivity(intent);
      finish();
      // Called after startActivity so that the switch to the login screen fades instead of using
      // the default transition.
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    } else {
      // Reads the saved user info twice and assumes it exists whenever the saved login state is
      // true.
      mPresenter.doLogin(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName(), TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getUserPwd(), 1);
    }
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_welcome_;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case 3:
        // A granted permission needs no action, so the empty branch is correct. Only a refusal or
        // an empty result shows the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
          Toast.makeText(WelcomeActivity.this, "申请权限失败。", Toast.LENGTH_SHORT).show();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
  }
}
