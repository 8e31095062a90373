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

        void doSearch(String keyWord, String pageNum, String pageSize);
        void doAttentionTeacher(String Type, String ID);
    }

}
