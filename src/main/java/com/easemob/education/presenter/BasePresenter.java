/*
 * Presenters bind to a view of type T through attachView and release it through detachView.
 */
package com.easemob.education.presenter;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
