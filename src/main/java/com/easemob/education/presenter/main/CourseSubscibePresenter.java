/*
 * Signs and sends three kinds of JSON request (a course detail query, a save of a followed teacher
 * and an order submission) and hands each result to the view through showContent with a code of 0,
 * 1 or 2 that tells the view which request answered. Each method puts selected request fields into
 * a map, signs it with MD5Utils using its own key suffix, upper-cases the hash into the request's
 * sign, serialises the request with Gson and subscribes through RxUtil's scheduler and result
 * transformers. The first two calls go through the injected DataManager and are registered with
 * addSubscribe; the order call builds its own Retrofit ApiService.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestAttentionTeacher;
import com.easemob.education.model.http.request.RequestBuyCourse;
import com.easemob.education.model.http.request.RequestCourseDetail;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseSubscibeContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CourseSubscibePresenter extends RxPresenter<CourseSubscibeContract.View>
        implements CourseSubscibeContract.Presenter {
    /**
     * Supplies the CourseWork and UserWork observables; set once by the injected constructor.
     */
    private DataManager mDataManager;

    @Inject
    public CourseSubscibePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getCourseSubscribeData(RequestCourseDetail courseDetail) {
        // Only id and, when present, uiId are signed, so a new request field changes the signature
        // only if it is also put in this map.
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("id",courseDetail.getId());
        if (courseDetail.getUiId()!= null) {
            mapSign.put("uiId",courseDetail.getUiId());
        }
        // The sign must be set before toJson below, or the serialised body would go out without
        // it.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
        courseDetail.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(courseDetail).toString();
        // Registered through addSubscribe, so the presenter's own disposable container holds this
        // call.
        addSubscribe(mDataManager.CourseWork("course", "queryDetail", str)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement, 0);
                    }

                    // A failure is reported as null content with the same code 0, so the view
                    // tells success from failure by the null.
                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null, 0);
                    }
        }));
    }

    @Override
    public void doAttentionTeacher(String tiId, String id) {
        RequestAttentionTeacher requestAttentionTeacher = new RequestAttentionTeacher();
        requestAttentionTeacher.setTiId(tiId);
        // The follower id comes from the user info stored in preferences, not from the caller.
        requestAttentionTeacher.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestAttentionTeacher.setTwdFrom("2");
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("tiId", requestAttentionTeacher.getTiId());
        mapSign.put("uiId", requestAttentionTeacher.getUiId());
        mapSign.put("twdFrom", requestAttentionTeacher.getTwdFrom());
        // An id of null or "" is left out of both the request and the signature; with "12" both
        // get id=12.
        if (id != null && !id.equals("")) {
            requestAttentionTeacher.setId(id);
            mapSign.put("id",id);
        }
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=AAS"));
        requestAttentionTeacher.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestAttentionTeacher).toString();
        addSubscribe(mDataManager.UserWork("teacherwatches", "saveOrUpdate", str)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement, 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures for this call arrive as null content with code 1.
                        mView.showContent(null, 1);
                    }
                }));
    }

    @Override
    public void submitOrder(RequestBuyCourse requestBuyCourse) {
        // These nine keys are always signed; source is added only for pay way 3.
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("flag",requestBuyCourse.getFlag());
        mapSign.put("uiId",requestBuyCourse.getUiId());
        mapSign.put("ciId",requestBuyCourse.getCiId());
        mapSign.put("ctiId",requestBuyCourse.getCtiId());
        mapSign.put("type",requestBuyCourse.getType());
        mapSign.put("price",requestBuyCourse.getPrice());
        mapSign.put("buyNumber",requestBuyCourse.getBuyNumber());
        mapSign.put("balanceMoney",requestBuyCourse.getBalanceMoney());
        mapSign.put("payWay",requestBuyCourse.getPayWay());
        // payWay must hold a decimal integer, or parseInt throws NumberFormatException before any
        // request is sent; "3" adds source, "1" does not.
        if (Integer.parseInt(requestBuyCourse.getPayWay()) == 3) {
            mapSign.put("source",requestBuyCourse.getSource());
        }
        mapSign.put("payMoney",requestBuyCourse.getPayMoney());
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=MBS"));
        requestBuyCourse.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestBuyCourse).toString();
        // A separate Retrofit with the RxJava2 call adapter and Gson converter serves this call
        // instead of DataManager.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.course-host.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService mhomeService = retrofit.create(ApiService.class);
        // This call's subscription is held only in this local container, not in the presenter's.
        CompositeDisposable compositeSubscription = new CompositeDisposable();
        compositeSubscription.add(mhomeService.PayWork("orders", "saveOrUpdate", str)
                .compose(RxUtil.<JsonElement>rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(){
            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement, 2);
            }

            @Override
            public void onError(Throwable t) {
                // Failures for the order arrive as null content with code 2.
                mView.showContent(null, 2);
            }
        }));
    }
}
