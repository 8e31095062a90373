/*
 * Pairs a Presenter with two requests, each taking its own request object, and a View that gets
 * every result through one showContent callback.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.request.RequestTeacherApply;
import com.easemob.education.model.http.request.RequestTeacherApplyList;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface BecomeTeacherContract {
    interface View extends BaseView{
        /**
         * The int is the only argument that can tell which of the two requests a JsonElement
         * answers.
         */
        void showContent(JsonElement data, int type);
    }
    interface Presenter extends BasePresenter<View>{
        void becomeTeacher(RequestTeacherApply data);
        void becomeTeacherState(RequestTeacherApplyList data);
    }
}
