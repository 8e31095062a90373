/*
 * Saves an edited nickname and avatar path for the current user and reports the result to the
 * view. refreshUserData combines the two arguments with the id, password and phone read from
 * stored user info. It signs all six fields through MD5Utils, serializes the request with Gson and
 * sends it to the user category's saveOrUpdate handler through DataManager.UserWork. The view
 * receives the reply element, or null on error, through a one-argument showContent.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestRegist;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.UserInfContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserInfPresenter extends RxPresenter<UserInfContract.View> implements UserInfContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public UserInfPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }


    /**
     * 刷新个人信息页面
     * @param imagePath
     * @param nickname
     */
    @Override
    public void refreshUserData(String imagePath, String nickname) {
        RequestRegist mRegisterReq=new RequestRegist();
        mRegisterReq.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        mRegisterReq.setUsername(nickname);
        // The stored password and phone are sent again with the update, so stored user info must
        // hold both. A null getUserInfo() would fail before any request is made.
        mRegisterReq.setPassword(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getUserPwd());
        // flag is fixed at "2" for this update.
        mRegisterReq.setFlag("2");
        mRegisterReq.setPhone(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getPhone());
        mRegisterReq.setImagePath(imagePath);

        // All six fields set above are put into the map, so each one is part of the signed input.
        Map<String,String> map=new HashMap<String,String>();
        map.put("uiId", mRegisterReq.getUiId());
        map.put("username", mRegisterReq.getUsername());
        map.put("password", mRegisterReq.getPassword());
        map.put("flag", mRegisterReq.getFlag());
        map.put("phone", mRegisterReq.getPhone());
        map.put("imagePath",mRegisterReq.getImagePath());
        String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
        mRegisterReq.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
        String category = "user";
        String handler = "saveOrUpdate";
        String jsonToString = new Gson().toJson(mRegisterReq).toString();
        addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view must accept null, which stands for any failure of the request.
                        mView.showContent(null);
                    }
                })
        );
    }

}
