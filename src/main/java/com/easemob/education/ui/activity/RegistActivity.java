/*
 * Registration screen. Tapping the register button validates the name, password and phone fields
 * locally, then switches to the loading state and asks the injected presenter to register. The
 * presenter reports back through showContent, which restores the main state. On a non-null result
 * it shows a success toast, marks registration as done on the presenter and closes the screen.
 * mPresenter is supplied by the component injection in initInject.
 */
package com.easemob.education.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseRegist;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.RegistContract;
import com.easemob.education.presenter.main.RegistPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.SystemUtil;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;

public class RegistActivity extends RootActivity<RegistPresenter> implements RegistContract.View, CommomTitleView.OnClickByTitileAction, View.OnClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userPwd)
    EditText userPwd;
    @BindView(R.id.userPhone)
    EditText userPhone;
    @BindView(R.id.tv_regist)
    ShadeButtom tv_regist;

    @Override
    protected int getLayout() {
        return R.layout.activity_regist_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        tv_regist.setOnClickListener(this);
    }

    @Override
    public void showContent(JsonElement result) {
        // stateMain runs even for a null result. An empty reply therefore clears the loading state
        // set in onClick without showing a toast or closing the screen.
        stateMain();
        if(result!=null){
            ResponseRegist regist=GsonParseUtils.parseJSON(result.toString(),ResponseRegist.class);
            Toast.makeText(mContext, "注册成功！", Toast.LENGTH_SHORT).show();
            mPresenter.setRegistState(true);
            finish();
        }
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "注册");
        titleView.setOnClickByTitileAction(this);
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onClick(View v) {

        // The checks run in order and only the first failure is reported: empty name, empty
        // password, empty phone, a phone rejected by SystemUtil.isPhone, then a password under six
        // characters. For example, a filled name, a valid phone and the password 12345 give the
        // length message.
        if (TextUtils.isEmpty(userName.getText().toString())) {
            Toast.makeText(mContext, "请输入用户名。", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(userPwd.getText().toString())) {
            Toast.makeText(mContext, "请输入密码。", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(userPhone.getText().toString())) {
            Toast.makeText(mContext, "请输入手机号。", Toast.LENGTH_SHORT).show();
        } else if (!SystemUtil.isPhone(userPhone.getText().toString())) {
            Toast.makeText(mContext, "请输入正确的手机号码。", Toast.LENGTH_SHORT).show();
        }else if(userPwd.getText().length()<6){
            Toast.makeText(mContext,"密码长度最少6位"  , Toast.LENGTH_SHORT).show();
        } else {
            stateLoading();
            // The arguments are passed as name, phone, password, which differs from the field
            // order on screen.
            mPresenter.doRegist(userName.getText().toString(),userPhone.getText().toString(),userPwd.getText().toString());

        }
    }
}
