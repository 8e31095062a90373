/*
 * Pairs a Presenter with three requests, including submitOrder with a RequestBuyCourse, and a View
 * receiving every result through one showContent.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.request.RequestBuyCourse;
import com.easemob.education.model.http.request.RequestCourseDetail;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface CourseSubscibeContract {
    interface View extends BaseView {
        /**
         * Only the int argument tells which of the three requests a JsonElement answers.
         */
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getCourseSubscribeData(RequestCourseDetail data);

        void doAttentionTeacher(String tiId, String id);

        void submitOrder(RequestBuyCourse data);
    }
}
