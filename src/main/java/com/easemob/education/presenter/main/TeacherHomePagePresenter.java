/*
 * Holds an injected DataManager, but getTeacherDetailData only tells the attached view to show its
 * content; nothing is loaded or passed along.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.TeacherHomePageContract;

import javax.inject.Inject;

public class TeacherHomePagePresenter extends RxPresenter<TeacherHomePageContract.View> implements TeacherHomePageContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public TeacherHomePagePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getTeacherDetailData() {
        mView.showContent();
    }
}
