/*
 * Presenter for the all-course screen. It only keeps the DataManager passed to its injected
 * constructor and declares no methods of its own.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.AllCourswContract;

import javax.inject.Inject;

public class AllCoursePresenter extends RxPresenter<AllCourswContract.View> implements AllCourswContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public AllCoursePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }
}
