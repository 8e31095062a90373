/*
 * Presenter for the about screen. refreshVersion makes no request of its own and calls showContent
 * directly, so a view must be attached first or the call throws.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.AboutContract;

import javax.inject.Inject;

public class AboutPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AboutPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void refreshVersion() {
        mView.showContent();
    }
}
