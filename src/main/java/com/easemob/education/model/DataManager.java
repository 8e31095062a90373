/*
 * Single entry point that puts network calls and stored settings behind one object by implementing
 * both HttpHelper and PreferencesHelper. Each network method forwards its three strings unchanged
 * to the held HttpHelper and returns that helper's Flowable as is. Each preference getter and
 * setter forwards to the held PreferencesHelper, which owns all stored values. DataManager keeps
 * no state beyond the two references set in the constructor.
 */
package com.easemob.education.model;

import com.easemob.education.model.http.HttpHelper;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.http.response.base.BaseResponse;
import com.easemob.education.model.prefs.PreferencesHelper;
import com.google.gson.JsonElement;

import io.reactivex.Flowable;

/**
 * Code that depends on either interface can be given this one instance, so network and preference
 * access share a single object.
 */
public class DataManager implements HttpHelper, PreferencesHelper{

    /**
     * Set once in the constructor and never reassigned; all nine request methods go through it.
     */
    HttpHelper mHttpHelper;
    /**
     * No setting is cached here, so each getter asks this helper again on every call.
     */
    PreferencesHelper mPreferencesHelper;

    /**
     * Arguments are stored without checks, so a null helper is only noticed as a
     * NullPointerException when one of its forwarded methods is first called.
     */
    public DataManager(HttpHelper mHttpHelper, PreferencesHelper mPreferencesHelper) {
        this.mHttpHelper = mHttpHelper;
        this.mPreferencesHelper = mPreferencesHelper;
    }
    //课表接口
    @Override
    public Flowable<BaseResponse<JsonElement>> HomeWork(String paramName, String methodName, String result) {
        // This method does not subscribe; the caller's subscription decides when and on which
        // scheduler the work runs.
        return mHttpHelper.HomeWork(paramName,methodName,result);
    }
    //课表接口
    @Override
    public Flowable<BaseResponse<JsonElement>> CourseWork(String paramName, String methodName, String result) {
        return mHttpHelper.CourseWork(paramName,methodName,result);
    }
    //留言接口
    @Override
    public Flowable<JsonElement> LeaveMsgWork(String paramName, String methodName, String result) {
        // Unlike most calls here, this one emits a bare JsonElement with no BaseResponse wrapper,
        // so callers must read it differently.
        return mHttpHelper.LeaveMsgWork(paramName,methodName,result);
    }
    //订单接口
    @Override
    public Flowable<BaseResponse<JsonElement>> OrderWork(String paramName, String methodName, String result) {
        return mHttpHelper.OrderWork(paramName,methodName,result);
    }
    //用户接口
    @Override
    public Flowable<BaseResponse<JsonElement>> UserWork(String paramName, String methodName, String result) {
        return mHttpHelper.UserWork(paramName,methodName,result);
    }
    //老师接口
    @Override
    public Flowable<BaseResponse<JsonElement>> TeacherWork(String paramName, String methodName, String result) {
        return mHttpHelper.TeacherWork(paramName,methodName,result);
    }
    //系统接口
    @Override
    public Flowable<BaseResponse<JsonElement>> SystemWork(String paramName, String methodName, String result) {
        return mHttpHelper.SystemWork(paramName,methodName,result);
    }
    //教室接口
    @Override
    public Flowable<BaseResponse<JsonElement>> RoomWork(String paramName, String methodName, String result) {
        return mHttpHelper.RoomWork(paramName,methodName,result);
    }
    //聊天历史记录
    @Override
    public Flowable<JsonElement> ChatWork(String paramName, String methodName, String result) {
        // Also emits a bare JsonElement, like LeaveMsgWork.
        return mHttpHelper.ChatWork(paramName,methodName,result);
    }

    @Override
    public boolean getRegistState() {
        return mPreferencesHelper.getRegistState();
    }

    @Override
    public void setRegistState(boolean isRegist) {
        mPreferencesHelper.setRegistState(isRegist);
    }

    @Override
    public boolean getLoginState() {
        return mPreferencesHelper.getLoginState();
    }

    @Override
    public void setLoginState(boolean isLogin) {
        mPreferencesHelper.setLoginState(isLogin);
    }
    @Override
    public void setUserInfo(ResponseLogin responseLogin) {
        // The whole ResponseLogin goes to the preferences helper, which decides how it is stored
        // and what getUserInfo returns before this is first called.
        mPreferencesHelper.setUserInfo(responseLogin);
    }

    @Override
    public ResponseLogin getUserInfo() {
        return mPreferencesHelper.getUserInfo();
    }

    @Override
    public boolean getWifiLook() {
        return mPreferencesHelper.getWifiLook();
    }

    @Override
    public void setWifiLook(boolean wifiLook) {
        mPreferencesHelper.setWifiLook(wifiLook);
    }

    @Override
    public boolean getWifiDownload() {
        return mPreferencesHelper.getWifiDownload();
    }

    @Override
    public void setWifiDownload(boolean wifiDownload) {
        mPreferencesHelper.setWifiDownload(wifiDownload);
    }

    @Override
    public String getDownloadQuality() {
        return mPreferencesHelper.getDownloadQuality();
    }

    @Override
    public void setDownloadQuality(String quality) {
        mPreferencesHelper.setDownloadQuality(quality);
    }

    @Override
    public String getScreenKeyWord() {
        return mPreferencesHelper.getScreenKeyWord();
    }

    @Override
    public void setScreenKeyWord(String keyword) {
        mPreferencesHelper.setScreenKeyWord(keyword);
    }


}
