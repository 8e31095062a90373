/*
 * Sends leave-message requests for a course through LeaveMsgWork with module "course": listing
 * messages, saving a new one and a support update. Each method puts the fields to be signed in a
 * map and derives an upper-cased sign through MD5Utils. It sets the sign on the request,
 * serializes the request with Gson, and subscribes through addSubscribe. These calls use
 * RxUtil.handleResultOnther rather than handleResult. Results reach showContent with code 0 for
 * the list, 1 for add and 2 for support, or null on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestAddLeaveMsg;
import com.easemob.education.model.http.request.RequestLeaveMsg;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.LeaveMessageContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LeaveMessagePresenter extends RxPresenter<LeaveMessageContract.View> implements LeaveMessageContract.Presenter{
    private DataManager mDataManager;
    @Inject
    public LeaveMessagePresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void getMessageListData( String ciId, String page, String rows){
        RequestLeaveMsg mRequest = new RequestLeaveMsg();
        mRequest.setCiId(ciId);
        // The user id comes from the stored user info without the isVisitLogin check that the home
        // presenter applies.
        mRequest.setUserId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        mRequest.setPage(page);
        mRequest.setRows(rows);

        Map<String,String> map=new HashMap<String,String>();
        map.put("ciId",mRequest.getCiId());
        map.put("userId",mRequest.getUserId());
        map.put("page",mRequest.getPage());
        map.put("rows",mRequest.getRows());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequest.setSign(sign);

        String jsonStr = new Gson().toJson(mRequest).toString();
        // Lists use the "queryListLeavemsg" action.
        addSubscribe(mDataManager.LeaveMsgWork("course","queryListLeavemsg",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null,0);
                    }
                }));
    }

    @Override
    public void addMessage( RequestAddLeaveMsg mMsg ){
        Map<String,String> map=new HashMap<String,String>();
        map.put("criId",mMsg.getCriId());
        map.put("type",mMsg.getType());
        map.put("uiId",mMsg.getUiId());
        map.put("content",mMsg.getContent());
        map.put("userType",mMsg.getUserType());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        // Resending the same object overwrites its earlier sign.
        mMsg.setSign(sign);

        String jsonStr = new Gson().toJson(mMsg).toString();
        addSubscribe(mDataManager.LeaveMsgWork("course","saveOrUploadLeavemsg",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null,1);
                    }
                }));
    }


    @Override
    public void supportMessage( RequestAddLeaveMsg mMsg ){
        Map<String,String> map=new HashMap<String,String>();
        map.put("criId",mMsg.getCriId());
        map.put("clmId",mMsg.getClmId());
        map.put("supportTotal",mMsg.getSupportTotal());
        map.put("type",mMsg.getType());
        map.put("uiId",mMsg.getUiId());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mMsg.setSign(sign);

        String jsonStr = new Gson().toJson(mMsg).toString();
        addSubscribe(mDataManager.LeaveMsgWork("course","saveOrUploadLeavemsg",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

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
}
