/*
 * Pairs a Presenter for hot searches, keyword search and doAttentionTeacher with a View that
 * receives each result as a JsonElement and int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface SearchContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getHotSearch(String pageNum, String pageSize);

        /**
         * Paging values and the search term are all passed as Strings.
         */
        void doSearch(String page, String rows, String searchName);
        void doAttentionTeacher(String tiId, String id);
    }

}
