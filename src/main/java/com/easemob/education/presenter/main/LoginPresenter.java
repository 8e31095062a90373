/*
 * Presenter for login that builds signed JSON requests, sends them through RxJava and reports each
 * result to the view's showContent, tagged by which request it answers: 0 login, 1 send code, 2
 * check code, 3 user lookup. Each request method follows the same steps: fill a request object,
 * copy selected fields into a map, derive an uppercase MD5 signature from that map and a key
 * string, serialize with Gson, then subscribe. Login and user lookup go through the injected
 * DataManager, while the two code requests use a Retrofit client built per call. Login state and
 * user info pass straight through to DataManager.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestCheckAnthCode;
import com.easemob.education.model.http.request.RequestLogin;
import com.easemob.education.model.http.request.RequestSendAnthCode;
import com.easemob.education.model.http.request.RequestUserInfo;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.LoginContract;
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

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter{
    private DataManager mDataManager;
    @Inject
    public LoginPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }
    @Override
    public void doLogin(String username, String password, int loginType){
        RequestLogin mRequestLogin = new RequestLogin();
        // Maps the caller's loginType to the server type string: 0 sends "4" and 1 sends "1". Any
        // other value matches no case, so type stays as the new RequestLogin left it.
        switch (loginType){
            case 0:
                mRequestLogin.setType("4");
                break;
            case 1:
                mRequestLogin.setType("1");
                break;
        }
        mRequestLogin.setUsername(username);
        mRequestLogin.setPassword(password);

        //请求签名
        Map<String,String> map=new HashMap<String,String>();
        // Only these three fields are signed. The sign is set afterwards, so it is never part of
        // its own input.
        map.put("username",mRequestLogin.getUsername().trim());
        map.put("password",mRequestLogin.getPassword().trim());
        map.put("type",mRequestLogin.getType());

        // MD5Order merges the map with the key string, MD5Sign hashes the merged string, and the
        // result is uppercased. Any field changed after this point would no longer match the sign.
        String signStr=MD5Utils.MD5Order(map,"key=AAS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestLogin.setSign(sign);

        // Gson serializes the whole request, sign included, and this string is passed as the third
        // argument to UserWork.
        String jsonStr = new Gson().toJson(mRequestLogin).toString();

        // The reply goes through RxUtil's scheduler and result transformers before onNext. This
        // subscriber is given the view and true, unlike the code requests below, which use the
        // no-argument constructor.
        addSubscribe(mDataManager.UserWork("user","login",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Base error handling runs first, then the view still receives null with
                        // tag 0, so a failed login also reaches showContent.
                        super.onError(t);
                        mView.showContent(null,0);
                    }
                }));
    }

    //发送验证码
    @Override
    public void sendAuthCode( String phone, String type ){
        RequestSendAnthCode mRequestSendAnthCode=new RequestSendAnthCode();
        mRequestSendAnthCode.setPhone(phone);
        mRequestSendAnthCode.setType(type);

        //请求签名
        Map<String,String> map=new HashMap<String,String>();
        map.put("phone",mRequestSendAnthCode.getPhone().trim());
        map.put("type",mRequestSendAnthCode.getType().trim());

        String signStr=MD5Utils.MD5Order(map,"key=CDS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestSendAnthCode.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestSendAnthCode).toString();
        // Built fresh on each call with its own base address, an RxJava2 call adapter and a Gson
        // converter, so this request does not go through DataManager.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.authcode.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        addSubscribe(compositeDisposable);//页面销毁时一并取消，不再回调已解绑的View
        // Uses handleResultOnther instead of handleResult, so replies from this service are
        // unwrapped by a different transformer before onNext.
        compositeDisposable.add(retrofit.create(ApiService.class).AuthCodeWork("sysCode","putCode",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Unlike doLogin, super.onError is not called, so the only reaction to a
                        // failure is showContent with null and tag 1.
                        mView.showContent(null,1);
                    }
                }));
    }

    //验证用户输入的验证码是否正确
    @Override
    public void checkAuthCode( String phone, String code ){
        RequestCheckAnthCode mRequestCheckAnthCode=new RequestCheckAnthCode();
        mRequestCheckAnthCode.setPhone(phone);
        mRequestCheckAnthCode.setCode(code);

        //请求签名
        Map<String,String> map=new HashMap<String,String>();
        map.put("phone",mRequestCheckAnthCode.getPhone().trim());
        map.put("code",mRequestCheckAnthCode.getCode().trim());
        // Signs with the same key string as sendAuthCode, while login and user lookup use the
        // other one.
        String signStr=MD5Utils.MD5Order(map,"key=CDS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestCheckAnthCode.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestCheckAnthCode).toString();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.authcode.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        addSubscribe(compositeDisposable);//页面销毁时一并取消，不再回调已解绑的View
        // Same client setup as sendAuthCode, differing only in the second argument, checkCode
        // instead of putCode.
        compositeDisposable.add(retrofit.create(ApiService.class).AuthCodeWork("sysCode","checkCode",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null,2);
                    }
                }));
    }

    //根据手机号查询用户信息
    @Override
    public void getUserInfoByPhone( String phone){
        RequestUserInfo mRequestUserInfo=new RequestUserInfo();
        mRequestUserInfo.setPhone(phone);

        //请求签名
        Map<String,String> map=new HashMap<String,String>();
        map.put("phone",mRequestUserInfo.getPhone().trim());

        String signStr=MD5Utils.MD5Order(map,"key=AAS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestUserInfo.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestUserInfo).toString();

        // Goes through DataManager like doLogin, and a reply reaches the view with tag 3.
        addSubscribe(mDataManager.UserWork("user","getUserInfoByPhone",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // No super.onError call here either, so a failure reaches the view only as
                        // null with tag 3.
                        mView.showContent(null,3);
                    }
                }));
    }

    /**
     * 设置用户登录状态
     * @param state
     */
    @Override
    public void setLoginState(boolean state) {
        this.mDataManager.setLoginState(state);
    }

    /**
     * 设置用户信息
     * @param responseLogin
     */
    @Override
    public void setUserInfo(ResponseLogin responseLogin) {
        this.mDataManager.setUserInfo(responseLogin);
    }


    /**
     * 登录之后，用户的信息
     */
    @Override
    public ResponseLogin getUserInfo() {
        // Returns whatever DataManager currently holds, such as a value stored earlier through
        // setUserInfo.
        return this.mDataManager.getUserInfo();
    }
}
