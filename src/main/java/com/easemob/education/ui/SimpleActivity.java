/*
 * The layout must be set before ButterKnife.bind can find views, and initEventAndData runs last so
 * the bound fields are ready. onDestroy removes the activity from TApplication's list and unbinds,
 * which nulls the bound fields.
 */
package com.easemob.education.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.easemob.education.TApplication;

/**
 * 无MVP的Activity基类：加载布局、绑定控件、登记到TApplication
 */
public abstract class SimpleActivity extends AppCompatActivity {
    protected Activity mContext;
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mUnBinder = ButterKnife.bind(this);
        mContext = this;
        TApplication.getInstance().addActivity(this);
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TApplication.getInstance().removeActivity(this);
        mUnBinder.unbind();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
