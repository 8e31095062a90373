/*
 * Submits a course purchase order and reports the result to the view. submitOrder copies selected
 * request fields into a map, signs them with MD5Utils, stores the signature on the request and
 * serializes the whole request with Gson. It then posts that JSON through ApiService.PayWork under
 * "orders"/"saveOrUpdate" and sends the outcome to the view's showContent, together with the
 * pay-way code.
 */
package com.easemob.education.presenter.main;

import android.text.TextUtils;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestBuyCourse;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.OrderSubmitContract;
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

/**
 * 订单提交 Presenter 处理类
 */

public class OrderSubmitPresenter extends RxPresenter<OrderSubmitContract.View> implements OrderSubmitContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public OrderSubmitPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void submitOrder(RequestBuyCourse requestBuyCourse) {

        // Only the fields placed in this map feed the signature; the request object itself is
        // serialized whole further down.
        Map<String, String> map = new HashMap<>();
        map.put("flag", requestBuyCourse.getFlag());
        map.put("uiId", requestBuyCourse.getUiId());
        map.put("ciId", requestBuyCourse.getCiId());
        map.put("ctiId", requestBuyCourse.getCtiId());
        // The key cciId is added only when its value is non-empty, so a null or empty value leaves
        // it out of the signed set.
        if (!TextUtils.isEmpty(requestBuyCourse.getCciId())) {
            map.put("cciId", requestBuyCourse.getCciId());
        }
        map.put("type", requestBuyCourse.getType());
        map.put("balanceMoney", requestBuyCourse.getBalanceMoney());
        map.put("price", requestBuyCourse.getPrice());
        map.put("buyNumber", requestBuyCourse.getBuyNumber());
        map.put("payWay", requestBuyCourse.getPayWay());
        // getPayWay must hold an integer string, or Integer.parseInt throws before any request is
        // sent. With payWay "3" the source field also enters the signed map; with any other number
        // it is left out.
        if (Integer.parseInt(requestBuyCourse.getPayWay()) == 3) {
            map.put("source", requestBuyCourse.getSource());
        }
        map.put("payMoney", requestBuyCourse.getPayMoney());
        // MD5Order turns the map plus the fixed suffix into the string that MD5Sign hashes; the
        // digest is upper-cased and set on the request so it travels inside the JSON.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=MBS")).toUpperCase();
        requestBuyCourse.setSign(sign);

        // Must run after setSign, because Gson serializes the request's current fields, including
        // the signature.
        String params = new Gson().toJson(requestBuyCourse).toString();

        // The RxJava2 call adapter and Gson converter let ApiService methods return RxJava types
        // built from JSON bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.server.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        // The response first passes through RxUtil.rxSchedulerHelper and then through
        // handleResultOnther, after which CommonSubscriber receives the result.
        mCompositeDisposable.add(retrofit.create(ApiService.class).PayWork("orders", "saveOrUpdate", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>() {
                    // The pay way is parsed again here so the view can treat the result according
                    // to the payment method.
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        ((OrderSubmitContract.View) OrderSubmitPresenter.this.mView).showContent(jsonElement, Integer.parseInt(requestBuyCourse.getPayWay()));
                    }

                    // Failure reaches the same view method with null content, so the view tells
                    // success from error by checking for null.
                    @Override
                    public void onError(Throwable e) {
                        ((OrderSubmitContract.View) OrderSubmitPresenter.this.mView).showContent(null, Integer.parseInt(requestBuyCourse.getPayWay()));
                    }
                }));
    }
}
