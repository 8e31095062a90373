/*
 * With the no-arg constructor mView is null, so no error message is ever shown; the two-argument
 * form shows one only when isShowError is true. A null or empty exception message is replaced by
 * the fixed fallback text. onComplete does nothing.
 */
package com.easemob.education.presenter;

import android.text.TextUtils;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 请求的订阅者，调用方实现onNext；出错时把错误信息交给View显示
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private BaseView mView;
    private boolean isShowError;

    protected CommonSubscriber() {
    }

    protected CommonSubscriber(BaseView view, boolean isShowError) {
        this.mView = view;
        this.isShowError = isShowError;
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null && isShowError) {
            mView.showErrorMsg(TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
