/*
 * Submits a cash-withdrawal request for the logged-in user. applyCash fills a request object and
 * signs four of its fields. It serializes the request with Gson and posts it through the data
 * manager. The attached view then gets the server's JSON result, or null on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestBank;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.BankContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BankPresenter extends RxPresenter<BankContract.View> implements BankContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public BankPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void applyCash(String money) {
        RequestBank requestBank = new RequestBank();
        // flag and uType are fixed at "1", so money is the only value the caller supplies.
        requestBank.setFlag("1");
        requestBank.setMoney(money);
        requestBank.setuType("1");
        // uiId is read from the user info stored in preferences, using its getTiId value.
        requestBank.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId());

        Map<String,String> params = new HashMap<String,String>();
        params.put("flag", requestBank.getFlag());
        params.put("uiId", requestBank.getUiId());
        params.put("money", requestBank.getMoney());
        params.put("uType", requestBank.getuType());

        // The signature is built from just these four map entries and the fixed key string. It has
        // to be set on the request before serialization so that it is carried in the JSON body.
        String sign = MD5Utils.MD5Order(params,"key=MBS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        requestBank.setSign(sign);
        String jonsStr = new Gson().toJson(requestBank).toString();//得到json字符

        addSubscribe(mDataManager.OrderWork("orders","saveOrUpdateApplyCash",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view as a null element, because this override does
                        // not call the subscriber's own onError.
                        mView.showContent(null);
                    }
                })
        );

    }
}
