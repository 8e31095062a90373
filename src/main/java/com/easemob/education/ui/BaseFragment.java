/*
 * Fragment counterpart of BaseActivity: onViewCreated injects and attaches the presenter before
 * calling super, since SimpleFragment.onViewCreated binds the views and then calls
 * initEventAndData. The presenter is detached in onDestroyView, so a fragment whose view is
 * rebuilt is attached again on the next onViewCreated. Errors are shown as a short Toast.
 */
package com.easemob.education.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.di.component.DaggerFragmentComponent;
import com.easemob.education.di.component.FragmentComponent;
import com.easemob.education.di.module.FragmentModule;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;

import javax.inject.Inject;

/**
 * MVP的Fragment基类：注入Presenter并与之绑定，防重复点击
 */
public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {
    @Inject
    protected T mPresenter;

    //防止重复点击：点击后置为false，1秒后恢复
    public boolean onclickTag = true;
    /**
     * Any message resets the guard. This class never sends one, so whoever sets onclickTag to
     * false must also post a delayed message, such as sendEmptyMessageDelayed(0, 1000), for the
     * one-second reset.
     */
    public Handler handlerClick = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onclickTag = true;
        }
    };

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initInject();
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(TApplication.getInstance().getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
    }

    protected abstract void initInject();

    @Override
    public void showErrorMsg(String msg) {
        // mContext is the host set in SimpleFragment.onAttach.
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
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
