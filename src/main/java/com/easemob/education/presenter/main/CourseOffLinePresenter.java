/*
 * Presenter for the offline-course screen. Its single data method loads nothing and only tells the
 * view to show its content.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseOffLineContract;

import javax.inject.Inject;

public class CourseOffLinePresenter extends RxPresenter<CourseOffLineContract.View> implements CourseOffLineContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CourseOffLinePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Reads mView directly, so a view must be attached before this call.
     */
    @Override
    public void getCourseOffLIneData() {
        mView.showContent();

    }

}
