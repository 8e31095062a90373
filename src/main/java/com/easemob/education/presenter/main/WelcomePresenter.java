/*
 * Drives a welcome screen: getWelcomeData shows the view's first content and starts a three-second
 * countdown whose end sends the view to the main screen, while doLogin builds a signed login
 * request, sends it through the DataManager and passes the result to the view. The countdown timer
 * is built once per instance and cancelled in detachView, so getWelcomeData needs a view attached.
 */
package com.easemob.education.presenter.main;

import android.os.CountDownTimer;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestLogin;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.WelcomeContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class WelcomePresenter extends RxPresenter<WelcomeContract.View> implements WelcomeContract.Presenter {

    private static final String RES = "1080*1776";
    /**
     * Total countdown length in milliseconds, run by the timer below with a 1000 ms tick.
     */
    private static final int COUNT_DOWN_TIME = 3000;

    private DataManager mDataManager;
    private CountDownTimer timer;

    @Inject
    public WelcomePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }



    @Override
    public void getWelcomeData() {
        // Code 0 marks welcome content; login results use code 1.
        mView.showContent(null, 0);
        timer.start();//开始计时
    }

    @Override
    public void doLogin(String name, String pwd, int loginType) {
        RequestLogin mRequestLogin = new RequestLogin();
        // Login type 0 maps to "4" and type 1 to "1"; any other value leaves the type unset before
        // it goes into the signature map.
        switch (loginType) {
            case 0:
                mRequestLogin.setType("4");
                break;
            case 1:
                mRequestLogin.setType("1");
                break;
        }
        mRequestLogin.setUsername(name);
        mRequestLogin.setPassword(pwd);
        Map<String, String> map = new HashMap<>();
        map.put("username", mRequestLogin.getUsername().trim());
        map.put("password", mRequestLogin.getPassword().trim());
        map.put("type", mRequestLogin.getType());
        // The signature covers the trimmed username, trimmed password and type, and is uppercased
        // and set on the request before Gson serializes it, so the sign travels in the JSON body.
        String md5 = MD5Utils.MD5Order(map, "key=YOUR_SIGN_KEY");
        mRequestLogin.setSign(MD5Utils.MD5Sign(md5).toUpperCase());
        String category = "user";
        String handler = "login";
        String jsonToString = new Gson().toJson(mRequestLogin).toString();
        addSubscribe(mDataManager.UserWork(category, handler, jsonToString)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures still report code 1, with null content, so the view handles
                        // both outcomes under one code.
                        mView.showContent(null, 1);
                    }
                })
        );
    }


    private void startCountDown(int time) {
        // Flowable.timer emits a single value after the given delay, then the view jumps to main.
        addSubscribe(Flowable.timer(time, TimeUnit.MILLISECONDS)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mView.jumpToMain();
                    }
                }));
    }

    {
        // Built in an instance initializer, so the timer exists before the constructor body runs;
        // onTick is empty and only onFinish acts.
        timer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mView.jumpToMain();
            }
        };
    }

    @Override
    public void detachView() {
        timer.cancel();//离开页面时停止计时，不再回调已解绑的View
        super.detachView();
    }
}
