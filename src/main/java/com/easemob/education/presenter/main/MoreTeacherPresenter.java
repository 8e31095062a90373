/*
 * Builds signed JSON requests for two calls, the teacher list and saving a follow relation, and
 * passes each server reply to the view. Both methods read the logged-in user's id from the app
 * component's preferences, copy the request fields into a map, sign that map, serialize the
 * request with Gson and send it through DataManager.UserWork. Each reply goes through RxUtil's
 * scheduler and result helpers and then to showContent, with code 0 for the list call and 1 for
 * the follow call, so one view callback can tell them apart. On error the view gets null with the
 * same code.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestAttentionTeacher;
import com.easemob.education.model.http.request.RequestMoreTeacher;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.MoreTeacherContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 教育机构 -- 讲师介绍 逻辑层实现
 */

public class MoreTeacherPresenter extends RxPresenter<MoreTeacherContract.View> implements MoreTeacherContract.Presenter {
    /**
     * Injected data layer, and the only route to the server in this class.
     */
    private DataManager mDataManager;

    @Inject
    public MoreTeacherPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getMoreTeacherData(int page, int rows) {

        // Page and rows are sent as strings, so page 2 with 10 rows becomes "2" and "10". Status
        // is fixed at "1".
        RequestMoreTeacher requestMoreTeacher = new RequestMoreTeacher();
        requestMoreTeacher.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestMoreTeacher.setPage(page + "");
        requestMoreTeacher.setRows(rows + "");
        requestMoreTeacher.setStatus("1");

        // The map is filled from the request's own getters, so the signed values are the same
        // strings that Gson serializes. A field added to the request but not to this map is left
        // out of the sign.
        Map<String, String> map = new HashMap<>();
        map.put("uiId", requestMoreTeacher.getUiId());
        map.put("page", requestMoreTeacher.getPage());
        map.put("rows", requestMoreTeacher.getRows());
        map.put("status", requestMoreTeacher.getStatus());
        // The sign is MD5Sign over MD5Order's output for this map and the "key=AAS" suffix,
        // uppercased. It is stored on the request before serialization so that it travels in the
        // JSON.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=AAS")).toUpperCase();
        requestMoreTeacher.setSign(sign);
        String params = new Gson().toJson(requestMoreTeacher).toString();

        addSubscribe(mDataManager.UserWork("teacher", "queryList", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure still reaches the view, as null with code 0, so the view must
                        // handle a null element for this code.
                        mView.showContent(null,0);
                    }
                }));
    }

    @Override
    public void doAttentionTeacher(String tiId,String id) {

        RequestAttentionTeacher requestAttentionTeacher = new RequestAttentionTeacher();
        requestAttentionTeacher.setTiId(tiId);
        requestAttentionTeacher.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        // twdFrom is fixed at "2" for every follow request.
        requestAttentionTeacher.setTwdFrom("2");
        Map<String, String> map = new HashMap<>();
        map.put("tiId", requestAttentionTeacher.getTiId());
        map.put("uiId", requestAttentionTeacher.getUiId());
        map.put("twdFrom", requestAttentionTeacher.getTwdFrom());
        // The id is set and signed only when it is non-null and non-empty. An empty string is
        // treated like null, so in both cases the request goes out without an id.
        if(id!=null&&!id.equals("")){
            requestAttentionTeacher.setId(id);
            map.put("id", requestAttentionTeacher.getId());
        }
        requestAttentionTeacher.setSign(MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=AAS")).toUpperCase());
        String params = new Gson().toJson(requestAttentionTeacher).toString();

        addSubscribe(mDataManager.UserWork("teacherwatches", "saveOrUpdate", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors come back as null with code 1, the same code this call uses on
                        // success.
                        mView.showContent(null,1);
                    }
                }));
    }
}
