/*
 * Presenter for the agreement screen. When asked for agreement data it makes no request and only
 * tells the view to show its content.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.AgreementContract;

import javax.inject.Inject;

public class AgreementPresenter extends RxPresenter<AgreementContract.View> implements AgreementContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AgreementPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Reads mView with no null check, so a view must be attached before this is called.
     */
    @Override
    public void getAgreementData() {
        mView.showContent();
    }
}
