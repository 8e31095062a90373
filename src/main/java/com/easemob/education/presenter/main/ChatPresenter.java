/*
 * Loads a page of chat records for a class. getChatData signs the class id, the paging fields and
 * the current user's id. It serializes the request with Gson and passes the server's JSON, or null
 * on error, to the view.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestChatList;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.ChatContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ChatPresenter extends RxPresenter<ChatContract.View> implements ChatContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public ChatPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getChatData(RequestChatList request) {

        Map<String,String> params = new HashMap<String,String>();
        params.put("classId",request.getClassId());
        params.put("rows",request.getRows());
        params.put("page",request.getPage());

        // uiId is taken from the data manager's stored user, not from the request. This method
        // puts it only into the signed map and never sets it on the request.
        params.put("uiId",mDataManager.getUserInfo().getId());
        String sign = MD5Utils.MD5Order(params,"key=CS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        request.setSign(sign);
        String jonsStr = new Gson().toJson(request).toString();//得到json字符
        addSubscribe(mDataManager.ChatWork("chatRecords", "queryList",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is shown as null content, and the subscriber's own onError
                        // is not called.
                        mView.showContent(null);
                    }
                })
        );
    }
}
