/*
 * Pairs a Presenter with four data requests and a View that receives every result as a JsonElement
 * plus an int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface CourseTableContract {
    interface View extends BaseView {
        void showContent(JsonElement data,int type);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Page and row counts are passed as Strings here, unlike the int paging in
         * HomeFragmentContract.
         */
        void getTagsData(String page,String rows);
        void getTodayCourseTableData();
        void getMyCourseTableData();

        void getScreenKeyWordData();
    }

}
