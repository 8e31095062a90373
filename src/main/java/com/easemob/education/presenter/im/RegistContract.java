/*
 * Pairs a View that receives a JsonElement with a Presenter that sends doRegist with username,
 * phone and password, and sets a boolean registration state.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface RegistContract {
    interface View extends BaseView {
        void showContent(JsonElement data);
    }

    interface Presenter extends BasePresenter<View> {
        void doRegist(String username, String phone, String password);
        void setRegistState(boolean state);
    }
}
