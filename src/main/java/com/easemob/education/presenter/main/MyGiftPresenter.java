/*
 * Requests the current user's income from the orders service and hands the raw JSON reply to the
 * view, or null if the call fails. The request holds only a user id and a sign over it, built with
 * the "key=MBS" suffix and sent through DataManager.OrderWork.
 */
package com.easemob.education.presenter.main;

import android.text.TextUtils;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestMyGift;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.MyGiftContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 我的收入 Presenter 处理类
 */

public class MyGiftPresenter extends RxPresenter<MyGiftContract.View> implements MyGiftContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public MyGiftPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getGiftData() {
        RequestMyGift requestMyGift = new RequestMyGift();
        // The stored user's tiId is preferred. TextUtils.isEmpty treats null and "" alike, so
        // either one falls back to the plain id. Whichever value is chosen goes into the uiId
        // field.
        if(!TextUtils.isEmpty(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId())){
            requestMyGift.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId());
        } else{
            requestMyGift.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        }
        Map<String, String> map = new HashMap<>();
        map.put("uiId", requestMyGift.getUiId());
        // Only uiId is signed, matching the single field set on the request.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=MBS")).toUpperCase();
        requestMyGift.setSign(sign);
        String params = new Gson().toJson(requestMyGift).toString();

        addSubscribe(mDataManager.OrderWork("orders", "queryUserIncome", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view receives null instead of an element.
                        mView.showContent(null);
                    }
                }));
    }
}
