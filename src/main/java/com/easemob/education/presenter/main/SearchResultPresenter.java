/*
 * Holds an injected DataManager, but doSearchResult only tells the attached view to show its
 * content; no data is fetched or passed along.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.SearchResultContract;

import javax.inject.Inject;

public class SearchResultPresenter extends RxPresenter<SearchResultContract.View> implements SearchResultContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public SearchResultPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void doSearchResult() {
        mView.showContent();
    }
}
