/*
 * Pairs a Presenter offering getWelcomeData and doLogin with a View that gets results as a
 * JsonElement and int type and also exposes jumpToMain.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface WelcomeContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);

        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View> {
        void getWelcomeData();
        void doLogin(String username, String password, int loginType);
    }

}
