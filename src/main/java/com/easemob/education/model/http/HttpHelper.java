/*
 * Declares nine remote calls, each taking the same three strings and returning a Flowable. Seven
 * emit a BaseResponse wrapping a JsonElement; LeaveMsgWork and ChatWork emit a bare JsonElement.
 */
package com.easemob.education.model.http;

import com.easemob.education.model.http.response.base.BaseResponse;
import com.google.gson.JsonElement;

import io.reactivex.Flowable;

/**
 * RetrofitHelper implements this against ApiService, and DataManager implements it by forwarding
 * to whichever instance it is given.
 */
public interface HttpHelper {

    //课表信息
    Flowable<BaseResponse<JsonElement>> HomeWork(String paramName, String methodName, String result);
    //课表信息
    Flowable<BaseResponse<JsonElement>> CourseWork(String paramName, String methodName, String result);
    //留言信息
    Flowable<JsonElement> LeaveMsgWork(String paramName, String methodName, String result);
    //订单信息
    Flowable<BaseResponse<JsonElement>> OrderWork(String paramName, String methodName, String result);
    //用户信息
    Flowable<BaseResponse<JsonElement>> UserWork(String paramName, String methodName, String result);
    //老师信息
    Flowable<BaseResponse<JsonElement>> TeacherWork(String paramName, String methodName, String result);
    //系统信息
    Flowable<BaseResponse<JsonElement>> SystemWork(String paramName, String methodName, String result);
    //教室信息
    Flowable<BaseResponse<JsonElement>> RoomWork(String paramName, String methodName, String result);
    //聊天历史记录
    Flowable<JsonElement> ChatWork(String paramName, String methodName, String result);
}
