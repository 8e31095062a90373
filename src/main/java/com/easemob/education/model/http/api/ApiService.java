/*
 * Declares the Retrofit contract for the app's HTTP calls as RxJava Flowables, plus constant base
 * addresses. Every method but CheckBankCard posts the same three form fields, service, method and
 * params, to an execute path whose first segment varies, so within one path the argument values
 * decide what the server runs. Results arrive either wrapped in BaseResponse<JsonElement> or as a
 * bare JsonElement left for callers to map.
 */
package com.easemob.education.model.http.api;

import com.easemob.education.model.http.response.base.BaseResponse;
import com.google.gson.JsonElement;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * SimpleName: ApiService
 * Description: 基础链接
 */

public interface ApiService {
    /**
     * 配置服务器环境
     */
    String BASE_URL = "http://api.edu-app.example/";

    String IMAGE_DEFAULT = "http://api.edu-app.example/uds/upload/default.jpg";

    /**
     * Unlike BASE_URL it has no trailing slash, so a path joined to it must supply its own
     * separator.
     */
    String IMAGE_APPEN = "http://api.edu-app.example/uds/upload";


    //用户模块
    @FormUrlEncoded
    @POST("aas/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> UserWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    /**
     * Same rms path, same fields and same result type as HomeWork, RoomWork and TeacherWork; only
     * the method name differs.
     */
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> CourseWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //作业模块
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> HomeWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //房间模块
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> RoomWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //老师模块
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> TeacherWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //系统模块
    @FormUrlEncoded
    @POST("cds/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> SystemWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    /**
     * Returns a bare JsonElement rather than BaseResponse, so any status fields in the body reach
     * the subscriber unparsed and are the caller's to check.
     */
    @FormUrlEncoded
    @POST("cds/service/sys/execute")
    Flowable<JsonElement> AuthCodeWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    @FormUrlEncoded
    @POST("cs/service/sys/execute")
    Flowable<JsonElement> ChatWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //订单模块
    @FormUrlEncoded
    @POST("mbs/service/sys/execute")
    Flowable<BaseResponse<JsonElement>> OrderWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    @FormUrlEncoded
    @POST("mbs/service/sys/execute")
    Flowable<JsonElement> PayWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //发送留言
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<JsonElement> LeaveMsgWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);

    //发送心跳
    @FormUrlEncoded
    @POST("rms/service/sys/execute")
    Flowable<JsonElement> HeartBeatWork(@Field("service") String service, @Field("method") String method, @Field("params") String params);


    //银行卡接口

    String BANK_URL = "https://ccdcapi.alipay.com/";

    /**
     * This relative path resolves against the base URL of the Retrofit instance that creates the
     * interface, so it reaches BANK_URL's host only when that instance is built on BANK_URL; a
     * null argument drops its query parameter.
     */
    @GET("validateAndCacheCardInfo.json")
    Flowable<JsonElement> CheckBankCard(@Query("cardNo") String cardNo, @Query("cardBinCheck") String cardBinCheck);
}
