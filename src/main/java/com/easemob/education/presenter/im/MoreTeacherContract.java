/*
 * Pairs a Presenter that pages teachers with int pageNum and pageSize and sends doAttentionTeacher
 * with a View receiving each result plus an int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface MoreTeacherContract {
    interface View extends BaseView{
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View>{
        void getMoreTeacherData(int pageNum, int pageSize);
        void doAttentionTeacher(String tiId, String id);
    }
}
