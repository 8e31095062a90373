/*
 * Pairs a Presenter that loads a teacher by id, edits a teacher tag and sends doAttentionTeacher
 * with a View receiving each result plus an int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface TeacherInfoContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getTeacherInfoData(String teacherId);

        void editTeacherTag(String id, String tag);

        void doAttentionTeacher(String tiId, String id);
    }
}
