/*
 * Sends teacher-application requests and reports their results to one view. becomeTeacher signs
 * seventeen fields of an application built by the caller and saves it. becomeTeacherState signs
 * uiId, rows and page and queries the application list. Both follow the same steps: copy fields
 * into a map, sign it with the same key string, store the uppercase sign on the request, serialize
 * the whole request with Gson and subscribe to the teacherapply endpoint. The view gets each
 * result through showContent, with 0 for the save and 1 for the query, and null data on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestTeacherApply;
import com.easemob.education.model.http.request.RequestTeacherApplyList;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.BecomeTeacherContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BecomeTeacherPresenter extends RxPresenter<BecomeTeacherContract.View> implements BecomeTeacherContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public BecomeTeacherPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void becomeTeacher(RequestTeacherApply request) {
        // Only entries put into this map feed the signature. Any request field not listed here is
        // still serialized by Gson but left unsigned.
        Map<String,String> params = new HashMap<String,String>();
        params.put("flag",request.getFlag());
        params.put("uiId", request.getUiId());
        params.put("imgPath", request.getImgPath());
        params.put("teacherShort", request.getTeacherShort());
        params.put("name", request.getName());
        params.put("cardnumber", request.getCardnumber());
        params.put("idcardFront", request.getIdcardFront());
        params.put("idcardBack", request.getIdcardBack());
        params.put("linknumber", request.getLinknumber());
        params.put("tags",request.getTags());
        params.put("scope",request.getScope());
        params.put("area",request.getArea());
        params.put("hobby", request.getHobby());
        params.put("bankinfo", request.getBankinfo());
        params.put("payaccount", request.getPayaccount());
        params.put("payee", request.getPayee());
        params.put("progress", request.getProgress());

        String sign = MD5Utils.MD5Order(params,"key=AAS");
        // The MD5Order output is hashed again by MD5Sign and uppercased, and the result replaces
        // any sign the request already carried.
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        request.setSign(sign);
        String jonsStr = new Gson().toJson(request).toString();//得到json字符

        addSubscribe(mDataManager.UserWork("teacherapply", "saveOrUpdate",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Tag 0 lets the shared showContent tell this save result apart from the
                        // list query, which uses tag 1.
                        mView.showContent(jsonElement, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets null with the same tag 0, so it can still tell
                        // which call ended.
                        mView.showContent(null, 0);
                    }
                })
        );

    }

    @Override
    public void becomeTeacherState(RequestTeacherApplyList request) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("uiId",request.getUiId());
        // rows and page come from the caller as strings and are signed exactly as given.
        params.put("rows", request.getRows());
        params.put("page", request.getPage());

        String sign = MD5Utils.MD5Order(params,"key=AAS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        request.setSign(sign);
        String jonsStr = new Gson().toJson(request).toString();//得到json字符

        addSubscribe(mDataManager.UserWork("teacherapply", "queryList",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement, 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null, 1);
                    }
                })
        );
    }
}
