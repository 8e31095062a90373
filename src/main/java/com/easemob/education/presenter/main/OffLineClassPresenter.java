/*
 * Loads offline-course data for the current user by sending the same signed order-list request as
 * MyOrderListPresenter: a RequestMyOrder with page "1" and "100" rows, sent to
 * DataManager.OrderWork with "orders" and "queryList". The view gets the JSON reply, or null when
 * the call fails.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestMyOrder;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.OfflineClassContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 线下课程 -- 逻辑层实现
 */

public class OffLineClassPresenter extends RxPresenter<OfflineClassContract.View> implements OfflineClassContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public OffLineClassPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getOfflineClassData() {

        RequestMyOrder requestMyOrder = new RequestMyOrder();

        // The user id is read from preferences on each call, so it reflects whichever user is
        // stored at request time.
        requestMyOrder.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestMyOrder.setRows("100");
        requestMyOrder.setPage("1");

        Map<String, String> map = new HashMap<>();
        map.put("uiId", requestMyOrder.getUiId());
        map.put("rows", requestMyOrder.getRows());
        map.put("page", requestMyOrder.getPage());
        // The sign covers uiId, rows and page, with the "key=MBS" suffix.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=MBS")).toUpperCase();
        requestMyOrder.setSign(sign);
        String params = new Gson().toJson(requestMyOrder).toString();

        addSubscribe(mDataManager.OrderWork("orders", "queryList", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view as null rather than as the throwable.
                        mView.showContent(null);
                    }
                }));
    }
}
