/*
 * Presenter for the learning-reminder screen that keeps the injected DataManager and, when asked
 * for reminder data, tells its attached view to show content without loading anything.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.LearningRemindContract;

import javax.inject.Inject;

public class LearningRemindPresenter extends RxPresenter<LearningRemindContract.View> implements LearningRemindContract.Presenter{
    private DataManager mDataManager;
    @Inject
    public LearningRemindPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }
    @Override
    public void getRemindData(){
        mView.showContent();
    }
}
