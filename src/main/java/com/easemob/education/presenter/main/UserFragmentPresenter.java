/*
 * Loads user detail and personal center data for the user view. Both methods first check
 * TApplication.isVisitLogin(). When that check is false, no request is made and the view gets
 * showContent(null, tag) at once. Otherwise each method builds a request and signs a map of its
 * fields with MD5Utils. It then sends the Gson JSON through DataManager.UserWork and reports with
 * tag 0 for user detail or tag 1 for center data, passing null on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestCenterData;
import com.easemob.education.model.http.request.RequestUserInfo;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.UserFragmentContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class UserFragmentPresenter extends RxPresenter<UserFragmentContract.View> implements UserFragmentContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public UserFragmentPresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getUserData(String uiId) {
        // The false branch answers the view synchronously with null, in the same form as a failed
        // request.
        if(TApplication.getInstance().isVisitLogin()){
            RequestUserInfo mRequestUserInfo = new RequestUserInfo();
            // The user id here comes from the argument, whereas getCenterData reads it from stored
            // user info.
            mRequestUserInfo.setUiId(uiId);
            Map<String, String> map = new HashMap<>();
            map.put("uiId", mRequestUserInfo.getUiId());
            String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
            mRequestUserInfo.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
            String category = "user";
            // Only uiId is in the signed map for this call.
            String handler = "queryDetail";
            String jsonToString = new Gson().toJson(mRequestUserInfo).toString();
            addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            mView.showContent(jsonElement, 0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent(null, 0);
                        }
                    })
            );
        }else {
            mView.showContent(null,0);
        }
    }

    @Override
    public void getCenterData() {
        if(TApplication.getInstance().isVisitLogin()){
            RequestCenterData mRequestCenterData = new RequestCenterData();
            mRequestCenterData.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            // isTeacher is parsed as an int, and only the value 1 adds the teacher id. parseInt
            // throws NumberFormatException for null or non-numeric text, so the stored value must
            // be numeric. For isTeacher "0", the map holds uiId alone.
            if(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getIsTeacher())==1){
                mRequestCenterData.setTiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId());
            }
            Map<String, String> map = new HashMap<>();
            map.put("uiId", mRequestCenterData.getUiId());
            // The same check is repeated so that tiId enters the signed map exactly when it was
            // set on the request.
            if(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getIsTeacher())==1){
                map.put("tiId", mRequestCenterData.getTiId());
            }
            String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
            mRequestCenterData.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
            String category = "user";
            String handler = "queryBaseData";
            String jsonToString = new Gson().toJson(mRequestCenterData).toString();
            addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.handleResult())
                    .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // Tag 1 marks center data; the view also receives tag 1 with null on
                            // error or when not logged in.
                            mView.showContent(jsonElement, 1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showContent(null, 1);
                        }
                    })
            );
        }else {
            mView.showContent(null,1);
        }
    }

}
