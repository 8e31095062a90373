/*
 * One click handler routes the three buttons wired in initEventAndData. Login and register open on
 * top of this screen so back returns here, while guest browsing opens home and finishes this
 * screen.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.ui.SimpleActivity;

/**
 * 未登录时的入口：登录、注册或游客浏览
 */
public class LoginStyleActivity extends SimpleActivity implements View.OnClickListener {

    @Override
    protected int getLayout() {
        return R.layout.activity_login_style_;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.regist).setOnClickListener(this);
        findViewById(R.id.visit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login://登录
                LoginByMobileActivity.start(this);
                break;
            case R.id.regist://注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.visit://游客浏览
                startActivity(new Intent(this, MainActivity.class));
                // Finishing takes this screen off the back stack, so back from home does not come
                // back to this choice.
                finish();
                break;
        }
    }
}
