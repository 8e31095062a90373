/*
 * Presenter for the main screen that keeps the injected DataManager and, when asked for main data,
 * tells its attached view to show content without loading anything.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.MainContract;

import javax.inject.Inject;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter{
    private DataManager mDataManager;
    private int currentPage = 1;
    public static final int NUM_OF_PAGE = 20;

    @Inject
    public MainPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void getMainData(){
        mView.showContent();
    }
}
