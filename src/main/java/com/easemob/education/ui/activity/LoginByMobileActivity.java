/*
 * Signs a user in either with a user name and password or with a phone number and a one-time code,
 * then sets up the session and opens the home screen. Taps arrive in onClick, which checks the
 * input, shows loading and calls the presenter. Results come back through showContent with a type
 * number that picks the next step. The code path is a chain: check the code (type 2), look up the
 * account by phone (type 3), then log in with that account. Only a type 0 result with data reaches
 * loginSuccess.
 */
package com.easemob.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.LoginContract;
import com.easemob.education.presenter.main.LoginPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.SystemUtil;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;

/**
 * 登录：账号密码登录，或手机验证码登录
 */
public class LoginByMobileActivity extends RootActivity<LoginPresenter> implements LoginContract.View, CommomTitleView.OnClickByTitileAction, View.OnClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.pwdLayout)
    LinearLayout pwdLayout;
    @BindView(R.id.userPwd)
    EditText userPwd;
    @BindView(R.id.codeLayout)
    LinearLayout codeLayout;
    @BindView(R.id.authCode)
    EditText authCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.switchStyle)
    TextView switchStyle;
    @BindView(R.id.tv_login)
    ShadeButtom tv_login;

    //true 验证码登录，false 密码登录
    private boolean isCodeLogin;
    //1 账号在其他设备登录后被挤下线
    private int jumpStyle;

    /**
     * No jump_style extra is put in, so jumpStyle stays 0 and back simply closes the screen.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginByMobileActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_by_mobile_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A missing extra reads as 0; only the value 1 changes what back does.
        jumpStyle = getIntent().getIntExtra("jump_style", 0);
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "登录");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "注册");
        titleView.setOnClickByTitileAction(this);
        getCode.setOnClickListener(this);
        switchStyle.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void showContent(JsonElement data, int type) {
        // Every result first leaves the loading state, even for the types that start another
        // request and switch back to loading at once.
        stateMain();
        switch (type) {
            case 0://登录
                // A login result with null data is ignored without a message, and the user stays
                // on this screen.
                if (data != null) {
                    loginSuccess(data);
                }
                break;
            case 1://发送验证码
                // Type 1 only reports the outcome and changes no state, so the user may ask for a
                // code again.
                Toast.makeText(mContext, isSuccess(data) ? "验证码已发送。" : "验证码发送失败。", Toast.LENGTH_SHORT).show();
                break;
            case 2://校验验证码，通过后按手机号查询账号
                if (isSuccess(data)) {
                    stateLoading();
                    // The current phone field text, trimmed, is the lookup key for the account.
                    mPresenter.getUserInfoByPhone(userName.getText().toString().trim());
                } else {
                    Toast.makeText(mContext, "验证码错误。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3://用查到的账号登录
                if (data != null) {
                    ResponseLogin user = GsonParseUtils.parseJSON(data.toString(), ResponseLogin.class);
                    stateLoading();
                    // The found account's nick name and stored password go to doLogin with 1 as
                    // the last argument, where the password form passes 0.
                    mPresenter.doLogin(user.getNickName(), user.getUserPwd(), 1);
                } else {
                    Toast.makeText(mContext, "该手机号未注册。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //验证码接口直接返回外层结果，errcode为0x00表示成功
    private boolean isSuccess(JsonElement data) {
        // Example: {"errcode":"0x00"} gives true, while {"errcode":"0x01"}, a JSON array, an
        // object without errcode, or null give false. The comparison is an exact string match, so
        // "0" does not count.
        return data != null && data.isJsonObject() && data.getAsJsonObject().has("errcode")
                && "0x00".equals(data.getAsJsonObject().get("errcode").getAsString());
    }

    //与WelcomeActivity自动登录成功后相同：保存用户、单点登录、推送别名、下载服务，进入首页
    private void loginSuccess(JsonElement result) {
        // The parsed user is stored on the application singleton and through the presenter before
        // the later steps use it.
        ResponseLogin bean = GsonParseUtils.parseJSON(result.toString(), ResponseLogin.class);
        TApplication.getInstance().loginBean = bean;
        mPresenter.setUserInfo(bean);
        mPresenter.setLoginState(true);
        // setChatIp receives the raw JSON, not the parsed bean.
        TApplication.getInstance().setChatIp(result);
        // The push alias is the user id, paired with the client id kept on the application.
        PushManager.getInstance().bindAlias(TApplication.getInstance(), bean.getId(), TApplication.getInstance().geTuiClientId);
        // Skips starting the download service when its static manager already exists.
        if (DownLoadService.downLoadManager == null) {
            DownLoadService.start(this);
        }
        toMain();
    }

    //重新打开首页，关闭之前的页面
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, including the entry
        // screens, so back from home does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The trimmed name field is read once per click and serves as the phone number in code
        // mode.
        String name = userName.getText().toString().trim();
        switch (v.getId()) {
            case R.id.getCode:
                if (!SystemUtil.isPhone(name)) {
                    Toast.makeText(mContext, "请输入正确的手机号码。", Toast.LENGTH_SHORT).show();
                } else {
                    stateLoading();
                    mPresenter.sendAuthCode(name, "1");
                }
                break;
            case R.id.switchStyle:
                // Switching keeps what was typed in the fields; only visibility, the hint and the
                // switch label change.
                isCodeLogin = !isCodeLogin;
                pwdLayout.setVisibility(isCodeLogin ? View.GONE : View.VISIBLE);
                codeLayout.setVisibility(isCodeLogin ? View.VISIBLE : View.GONE);
                userName.setHint(isCodeLogin ? "请输入手机号" : "请输入用户名");
                switchStyle.setText(isCodeLogin ? "密码登录" : "验证码登录");
                break;
            case R.id.tv_login:
                // Code mode never calls doLogin from here; it starts the check-code chain that
                // ends in showContent type 3.
                if (isCodeLogin) {
                    if (!SystemUtil.isPhone(name)) {
                        Toast.makeText(mContext, "请输入正确的手机号码。", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(authCode.getText().toString().trim())) {
                        Toast.makeText(mContext, "请输入验证码。", Toast.LENGTH_SHORT).show();
                    } else {
                        stateLoading();
                        mPresenter.checkAuthCode(name, authCode.getText().toString().trim());
                    }
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(mContext, "请输入用户名。", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(userPwd.getText().toString())) {
                    Toast.makeText(mContext, "请输入密码。", Toast.LENGTH_SHORT).show();
                } else {
                    stateLoading();
                    mPresenter.doLogin(name, userPwd.getText().toString(), 0);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //被挤下线时，之前的页面仍是登录状态，返回时以游客身份重新打开首页
        if (jumpStyle == 1) {
            toMain();
        } else {
            finish();
        }
    }

    @Override
    public void onClickLeft(View v) {
        // The title's back icon takes the same path as the system back key, including the
        // jumpStyle check.
        onBackPressed();
    }

    @Override
    public void onClickRight(View v) {
        // Register opens on top of this screen without closing it, so back returns here.
        startActivity(new Intent(this, RegistActivity.class));
    }
}
