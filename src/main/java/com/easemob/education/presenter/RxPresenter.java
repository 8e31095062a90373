/*
 * Subclasses register each request with addSubscribe. After detachView, mView is null, so any
 * callback that runs later must check it first. clear disposes the tracked subscriptions but
 * leaves the container usable, so a later attachView can add new ones.
 */
package com.easemob.education.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有View，统一管理订阅，detachView时取消所有请求
 */
public class RxPresenter<T extends BaseView> implements BasePresenter<T> {
    protected T mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        mCompositeDisposable.clear();
    }
}
