/*
 * Pairs a Presenter covering phone lookup, auth code send and check, and login with a View
 * receiving each result as a JsonElement and int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface LoginContract {
    interface View extends BaseView {
        void showContent(JsonElement data, int type);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfoByPhone(String phoneNum);
        void checkAuthCode(String phoneNum, String authCode);
        void doLogin(String username, String password, int loginType);
        void sendAuthCode(String phone, String type);

        /**
         * These three set and read login state on the Presenter itself; getUserInfo is the only
         * method in these contracts that returns a value.
         */
        void setUserInfo(ResponseLogin user);
        ResponseLogin getUserInfo();
        void setLoginState(boolean isLogin);
    }

}
