/*
 * onCreate injects and attaches the presenter before calling super.onCreate, because
 * SimpleActivity.onCreate calls initEventAndData, which may use mPresenter. onDestroy detaches it,
 * which clears the presenter's subscriptions. Errors appear as a short Toast, and the four state
 * hooks are empty here; RootActivity overrides them.
 */
package com.easemob.education.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.di.component.ActivityComponent;
import com.easemob.education.di.component.DaggerActivityComponent;
import com.easemob.education.di.module.ActivityModule;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;

import javax.inject.Inject;

/**
 * MVP的Activity基类：注入Presenter并与之绑定
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    @Inject
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Subclasses must fill mPresenter here, as AboutActivity does through
        // getActivityComponent().inject(this); if it stays null, the next line throws.
        initInject();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on each call, tied to the application-wide component and to this
        // activity.
        return DaggerActivityComponent.builder()
                .appComponent(TApplication.getInstance().getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    protected abstract void initInject();

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void stateLoading() {
    }

    @Override
    public void stateEmpty() {
    }

    @Override
    public void stateMain() {
    }

    @Override
    public void stateError() {
    }
}
