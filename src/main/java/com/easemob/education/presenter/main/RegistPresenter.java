/*
 * Builds a signed registration request from a username, phone and password, posts it as JSON to
 * the user service's saveOrUpdate action, and reports the outcome to the view. The sign is
 * computed over the same four values that go into the request, so the map and the request fields
 * must stay in step. Success passes the parsed JSON to showContent and any error passes null
 * instead.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestRegist;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.RegistContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class RegistPresenter extends RxPresenter<RegistContract.View> implements RegistContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public RegistPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void doRegist(String username, String phone, String password) {

        RequestRegist requestRegist = new RequestRegist();
        requestRegist.setUsername(username);
        requestRegist.setPassword(password);
        requestRegist.setFlag("1");
        requestRegist.setPhone(phone);

        // The map holds only the fields covered by the sign; the sign itself is left out because
        // it is computed from them.
        Map<String ,String> map = new HashMap<>();
        map.put("username",requestRegist.getUsername() );
        map.put("password",requestRegist.getPassword());
        map.put("flag",requestRegist.getFlag());
        map.put("phone",requestRegist.getPhone());

        // sign the ordered parameters with the service key
        String signStr = MD5Utils.MD5Order(map,"key=AAS");
        String sign = MD5Utils.MD5Sign(signStr).toUpperCase();
        // The sign must be set before Gson serializes the request below, or the JSON would go out
        // without it.
        requestRegist.setSign(sign);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(requestRegist).toString();


        addSubscribe(mDataManager.UserWork("user","saveOrUpdate",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement);
            }

            @Override
            public void onError(Throwable e) {
                // Null tells the view the registration failed, so showContent must accept null.
                mView.showContent(null);
            }
        }));
    }

    @Override
    public void setRegistState(boolean status) {
        mDataManager.setRegistState(status);
    }
}
