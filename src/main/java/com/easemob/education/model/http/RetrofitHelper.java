/*
 * Implements HttpHelper by passing each call straight to an injected ApiService, with the same
 * three arguments in the same order, and returning its Flowable unchanged. It adds no headers,
 * error mapping or scheduling, so the response shape comes from ApiService and the threading comes
 * from whoever subscribes.
 */
package com.easemob.education.model.http;

import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.response.base.BaseResponse;
import com.google.gson.JsonElement;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class RetrofitHelper implements HttpHelper {

    /**
     * The only state; set once by the constructor.
     */
    private ApiService mApiService;

    @Inject
    public RetrofitHelper(ApiService mApiService) {
        this.mApiService = mApiService;
    }

    @Override
    public Flowable<BaseResponse<JsonElement>> HomeWork(String paramName, String methodName, String result) {
        // The argument order must match ApiService's method, because all three are Strings and a
        // swap would still compile.
        return mApiService.HomeWork(paramName,methodName,result);
    }

    @Override
    public Flowable<BaseResponse<JsonElement>> CourseWork(String paramName, String methodName, String result) {
        return mApiService.CourseWork(paramName,methodName,result);
    }

    @Override
    public Flowable<JsonElement> LeaveMsgWork(String paramName, String methodName, String result) {
        // The return type differs from the wrapped calls because ApiService itself declares a bare
        // JsonElement here.
        return mApiService.LeaveMsgWork(paramName,methodName,result);
    }
    //订单信息
    @Override
    public Flowable<BaseResponse<JsonElement>> OrderWork(String paramName, String methodName, String result) {
        return mApiService.OrderWork(paramName,methodName,result);
    }
    //用户信息
    @Override
    public Flowable<BaseResponse<JsonElement>> UserWork(String paramName, String methodName, String result) {
        return mApiService.UserWork(paramName,methodName,result);
    }
    //老师信息
    @Override
    public Flowable<BaseResponse<JsonElement>> TeacherWork(String paramName, String methodName, String result) {
        return mApiService.TeacherWork(paramName,methodName,result);
    }
    //系统信息
    @Override
    public Flowable<BaseResponse<JsonElement>> SystemWork(String paramName, String methodName, String result) {
        return mApiService.SystemWork(paramName,methodName,result);
    }
    //教室信息
    @Override
    public Flowable<BaseResponse<JsonElement>> RoomWork(String paramName, String methodName, String result) {
        return mApiService.RoomWork(paramName,methodName,result);
    }
    //聊天历史记录
    @Override
    public Flowable<JsonElement> ChatWork(String paramName, String methodName, String result) {
        return mApiService.ChatWork(paramName,methodName,result);
    }

}
