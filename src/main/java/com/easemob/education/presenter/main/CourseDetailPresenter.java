/*
 * Fetches one course's details and saves or updates a teacher-watch record, reporting both results
 * to the same view. Each method copies fields into a map and signs it with its own key string. It
 * then stores the uppercase sign on the request, serializes the request with Gson and subscribes
 * to a data manager endpoint. showContent gets the result with 0 for the course detail and 1 for
 * the watch call, and null data when a call fails.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestAttentionTeacher;
import com.easemob.education.model.http.request.RequestCourseDetail;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseDetailContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseDetailPresenter extends RxPresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public CourseDetailPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getCourseDetailData(RequestCourseDetail request) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id", request.getId());
        params.put("uiId", request.getUiId());

        // Only id and uiId are signed, and any other fields on the course request are serialized
        // unsigned.
        String sign = MD5Utils.MD5Order(params,"key=RMS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        request.setSign(sign);
        String jonsStr = new Gson().toJson(request).toString();//得到json字符


        addSubscribe(mDataManager.CourseWork("course", "queryDetail",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement lessonDetail) {
                        mView.showContent(lessonDetail, 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null, 0);
                    }
                })
        );
    }

    @Override
    public void doAttentionTeacher(String tiId, String id) {
        RequestAttentionTeacher requestAttentionTeacher = new RequestAttentionTeacher();
        requestAttentionTeacher.setTiId(tiId);
        // uiId here uses the stored user's getId value, and twdFrom is fixed at "2".
        requestAttentionTeacher.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestAttentionTeacher.setTwdFrom("2");

        Map<String,String> params = new HashMap<String,String>();
        params.put("tiId", requestAttentionTeacher.getTiId());
        params.put("uiId", requestAttentionTeacher.getUiId());
        params.put("twdFrom", requestAttentionTeacher.getTwdFrom());
        // id is optional. If it is null or "", the map holds three entries and no id is set on the
        // request. If it is "7", the map holds four entries and the request carries id "7", so the
        // signed set and the sent fields stay in step.
        if(id!=null&&!id.equals("")) {
            requestAttentionTeacher.setId(id);
            params.put("id", id);
        }

        // This call signs with the same key string as the teacher-application requests, not the
        // course key used above.
        String sign = MD5Utils.MD5Order(params,"key=AAS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();

        requestAttentionTeacher.setSign(sign);
        String jonsStr = new Gson().toJson(requestAttentionTeacher).toString();//得到json字符


        addSubscribe(mDataManager.UserWork("teacherwatches", "saveOrUpdate",jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Tag 1 marks the watch result, so the view does not mistake it for course
                        // detail data.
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
