/*
 * initEventAndData lays a centered ProgressBar and the "暂无数据" text over the whole content frame
 * and starts in the main state; the state methods then switch their visibility. Subclasses must
 * call super.initEventAndData before any state method, or the views are still null. stateError
 * shows the same empty text.
 */
package com.easemob.education.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.education.presenter.BasePresenter;

/**
 * 带加载中/无数据状态、防重复点击的Activity基类
 */
public abstract class RootActivity<T extends BasePresenter> extends BaseActivity<T> {
    //防止重复点击：点击后置为false，1秒后恢复
    public boolean onclickTag = true;
    /**
     * Resets the guard on any message; the one-second delay has to come from whoever posts it.
     */
    public Handler handlerClick = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onclickTag = true;
        }
    };

    private View viewLoading;
    private TextView viewEmpty;

    /**
     * 在页面内容之上加入加载中和无数据的提示
     */
    @Override
    protected void initEventAndData() {
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        viewLoading = new ProgressBar(this);
        viewEmpty = new TextView(this);
        viewEmpty.setText("暂无数据");
        // Added after setContentView, so both views sit on top of the layout's own views in the
        // frame.
        content.addView(viewLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(viewEmpty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stateMain();
    }

    protected void replace(int containerViewId, Fragment fragment) {
        // commit runs asynchronously and throws if called after the activity has saved its state.
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    @Override
    public void stateLoading() {
        viewLoading.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void stateMain() {
        viewLoading.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);
    }

    @Override
    public void stateEmpty() {
        viewLoading.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void stateError() {
        stateEmpty();
    }
}
