/*
 * Sends classroom, gift and VIP requests for the room screen and reports each answer through
 * showContent with a fixed code: 0 join, 1 gift list, 2 gift use, 3 VIP price, 4 VIP upgrade.
 * Every method follows the same steps: copy the signed fields into a map, hash them into an
 * upper-case sign stored on the request, serialize the whole request with Gson, then post it.
 * Join, gift list and VIP price go through DataManager and addSubscribe. Gift use and VIP upgrade
 * build a separate Retrofit client on each call.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestBecomeVip;
import com.easemob.education.model.http.request.RequestBecomeVipPrice;
import com.easemob.education.model.http.request.RequestEntryRoom;
import com.easemob.education.model.http.request.RequestGiftList;
import com.easemob.education.model.http.request.RequestUserGift;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.RoomContract;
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

public class RoomPresenter extends RxPresenter<RoomContract.View> implements RoomContract.Presenter {
    /**
     * Set once by the constructor and used only by the join, gift list and VIP price calls.
     */
    private DataManager mDataManager;
    @Inject
    public RoomPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void UserJoinRoom(RequestEntryRoom request) {

        // Only uiId and classId feed the signature, whatever other values the request holds.
        Map<String ,String> treeMap = new HashMap<>();
        treeMap.put("uiId",request.getUiId());
        treeMap.put("classId", request.getClassId());
        // This method passes a different suffix to MD5Order than the other four methods, which all
        // pass the same one.
        String temp = MD5Utils.MD5Order(treeMap,"key=RMS");
        String sign = MD5Utils.MD5Sign(temp).toUpperCase();
        // setSign must come before toJson so the serialized body carries this sign; swapping them
        // would serialize whatever sign the request held before.
        request.setSign(sign);

        Gson gson = new Gson();
        String name = gson.toJson(request).toString();


        // The service and action strings pick the endpoint and the JSON string is the only
        // payload; rxSchedulerHelper then handleResult are applied, in that order, before the
        // subscriber sees the element.
        addSubscribe(mDataManager.RoomWork("classroom","joinClass",name)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,0);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported as null with the same code 0, so the view must treat a
                // null element as a failed join.
                mView.showContent(null,0);
            }
        }));
    }

    @Override
    public void GetGiftList(RequestGiftList request) {
        // Only the paging values rows and page are signed, both passed as strings.
        Map<String ,String> treeMap = new HashMap<>();
        treeMap.put("rows",request.getRows());
        treeMap.put("page", request.getPage());

        String temp = MD5Utils.MD5Order(treeMap,"key=MBS");
        String sign = MD5Utils.MD5Sign(temp).toUpperCase();
        request.setSign(sign);

        Gson gson = new Gson();
        String name = gson.toJson(request).toString();


        // The gift list goes through OrderWork rather than RoomWork, and code 1 marks both its
        // result and its null failure.
        addSubscribe(mDataManager.OrderWork("sysGifts","queryList",name)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,1);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,1);
            }
        }));
    }

    @Override
    public void UseGift(RequestUserGift request) {

        // The signed field set depends on the payment method: source is added only when payWay is
        // 3.
        Map<String ,String> treeMap = new HashMap<>();
        treeMap.put("sendUid",request.getSendUid());
        treeMap.put("classId", request.getClassId());
        treeMap.put("receiveUid",request.getReceiveUid());
        treeMap.put("uType",request.getuType());
        treeMap.put("number",request.getNumber());
        treeMap.put("money",request.getMoney());
        treeMap.put("payWay",request.getPayWay());
        // parseInt throws NumberFormatException for a null or non-numeric payWay, so the call
        // fails before anything is sent; payWay "3" adds source, while "1" leaves it out.
        if (Integer.parseInt(request.getPayWay())==3) {
            treeMap.put("source", request.getSource());
        }
        treeMap.put("desc",request.getDesc());
        String temp = MD5Utils.MD5Order(treeMap,"key=MBS");
        String sign = MD5Utils.MD5Sign(temp).toUpperCase();
        request.setSign(sign);

        Gson gson = new Gson();
        String name = gson.toJson(request).toString();


        // payment calls use their own Retrofit instance and result handling
        String url = "http://www.pay-server.example/";
        // This client is rebuilt on every call against a fixed base URL with the RxJava2 and Gson
        // adapters, apart from DataManager.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // This subscription goes into a container local to this call rather than through
        // addSubscribe.
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        // Built without the view and flag arguments the non-payment calls pass to
        // CommonSubscriber.
        CommonSubscriber subscriber = new CommonSubscriber<JsonElement>(){
            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,2);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,2);
            }
        };
        // handleResultOnther takes the place of handleResult for this payment response; results
        // still reach the view as code 2, null on error.
        mCompositeDisposable.add(mRetrofit.create(ApiService.class).PayWork("sysGifts","use",name)
                .compose(RxUtil.<JsonElement>rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResultOnther())
                .subscribeWith(subscriber));
    }

    @Override
    public void VipPriceList(RequestBecomeVipPrice request) {

        // The price lookup signs only uiId and ciId.
        Map<String ,String> treeMap = new HashMap<>();
        treeMap.put("uiId",request.getUiId());
        treeMap.put("ciId", request.getCiId());
        String temp = MD5Utils.MD5Order(treeMap,"key=MBS");
        String sign = MD5Utils.MD5Sign(temp).toUpperCase();
        request.setSign(sign);

        Gson gson = new Gson();
        String name = gson.toJson(request).toString();


        // The price query goes to the orders service through OrderWork; code 3 marks both its
        // result and its null failure.
        addSubscribe(mDataManager.OrderWork("orders","queryUpvipPrice",name)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,3);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,3);
            }
        }));
    }

    @Override
    public void BecomeVip(RequestBecomeVip request) {

        // Twelve values are signed, thirteen when payWay is 3 and source joins them.
        Map<String ,String> treeMap = new HashMap<>();
        treeMap.put("flag",request.getFlag());
        treeMap.put("uiId",request.getUiId());
        treeMap.put("cjiId",request.getCjiId());
        treeMap.put("criId",request.getCriId());
        treeMap.put("ciPrice",request.getCiPrice());
        treeMap.put("oldPayPrice",request.getOldPayPrice());
        treeMap.put("feeMoney",request.getFeeMoney());
        treeMap.put("blanceMoney",request.getBlanceMoney());

        treeMap.put("payWay",request.getPayWay());
        treeMap.put("payMoney",request.getPayMoney());
        // Same payWay rule as UseGift: parseInt must succeed, and only the value 3 adds source.
        if (Integer.parseInt(request.getPayWay())==3) {
            treeMap.put("source", request.getSource());
        }
        treeMap.put("status",request.getStatus());
        treeMap.put("payResult",request.getPayResult());

        String temp = MD5Utils.MD5Order(treeMap,"key=MBS");
        String sign = MD5Utils.MD5Sign(temp).toUpperCase();
        request.setSign(sign);

        Gson gson = new Gson();
        String name = gson.toJson(request).toString();

        String url = "http://www.pay-server.example/";
        // Same kind of separate client as in UseGift, built again on each call against the same
        // base URL.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        CommonSubscriber subscriber = new CommonSubscriber<JsonElement>(){
            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,4);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,4);
            }
        };

        // The upgrade answer goes through the same payment chain and reaches the view as code 4,
        // or null with code 4 on error.
        mCompositeDisposable.add(mRetrofit.create(ApiService.class).PayWork("orders","updateToVip",name)
                .compose(RxUtil.<JsonElement>rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResultOnther())
                .subscribeWith(subscriber));
    }
}
