package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface HomeFragmentContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getBannerData(int pageNum, int pageSize);

        void getTagsData(String tagType,String parentId);

        void getCourseShowData(int pageNum, int pageSize);

        void getTeacherShowData(int pageNum, int pageSize);
    }

}
