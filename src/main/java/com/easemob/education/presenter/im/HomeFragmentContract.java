/*
 * Pairs a Presenter with four loads (banners, tags, course show, teacher show) and a View
 * receiving each result with an int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface HomeFragmentContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Banner, course and teacher loads take int rows then page, while getTagsData takes String
         * page then rows.
         */
        void getBannerData(int rows, int page);

        void getTagsData(String page,String rows);

        void getCourseShowData(int rows, int page);

        void getTeacherShowData(int rows, int page);
    }

}
