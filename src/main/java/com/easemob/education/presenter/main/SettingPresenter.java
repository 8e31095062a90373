/*
 * Logs the current user out by resending the saved login credentials to the user service's login
 * action with type "2" and a sign over those values. The credentials come from the stored login
 * response, so this method expects a user to be logged in. The result goes to the view's
 * showContent, with null on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestLogin;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.SettingContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SettingPresenter extends RxPresenter<SettingContract.View> implements SettingContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public SettingPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void exitLogin() {
        ResponseLogin response = TApplication
                .getInstance()
                .getAppComponent()
                .preferencesHelper()
                .getUserInfo();
        RequestLogin request = new RequestLogin();
        // The username sent is the stored nickname, and the password is the stored userPwd as
        // saved from login, not re-entered by the user.
        request.setUsername(response.getNickName());
        request.setPhone(response.getPhone());
        request.setPassword(response.getUserPwd());
        // login call with type "2" performs the logout
        request.setType("2");


        Map<String, String> map = new HashMap<>();
        map.put("username", request.getUsername());
        map.put("phone", request.getPhone());
        map.put("password", request.getPassword());
        map.put("type", request.getType());

        String signStr = MD5Utils.MD5Order(map, "key=AAS");
        String sign = MD5Utils.MD5Sign(signStr).toUpperCase();
        // The sign is set only after hashing because it is not one of the signed fields, and it
        // must be on the request before Gson serializes it.
        request.setSign(sign);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(request).toString();


        addSubscribe(mDataManager.UserWork("user", "login", jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement);
            }

            @Override
            public void onError(Throwable e) {
                // Null lets the view tell a failed logout from a returned result.
                mView.showContent(null);
            }
        }));
    }
}
