/*
 * Loads four home-screen sections from the server: banners, course shows, teachers and tags. Each
 * method fills a request object and copies the fields to be signed into a map. It derives an
 * upper-cased sign from that map through MD5Utils, stores the sign on the request, and serializes
 * the request with Gson. The JSON goes out through a DataManager call; RxUtil's scheduler and
 * result transformers are applied, and the subscription is handed to addSubscribe. The view's
 * single showContent callback tells the sections apart by code (0 banner, 1 course, 2 teacher, 3
 * tags) and receives null instead of data on error.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestBanner;
import com.easemob.education.model.http.request.RequestCourseShow;
import com.easemob.education.model.http.request.RequestSuperTeacher;
import com.easemob.education.model.http.request.RequestTags;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.HomeFragmentContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HomeFragmentPresenter extends RxPresenter<HomeFragmentContract.View> implements HomeFragmentContract.Presenter{
    /**
     * Set once by the injected constructor and shared by all four request methods.
     */
    private DataManager mDataManager;
    @Inject
    public HomeFragmentPresenter(DataManager dataManager){
        mDataManager = dataManager;
    }

    @Override
    public void getBannerData(int rows, int page){
        RequestBanner mRequestBanner = new RequestBanner();
        // The map below holds the fields fed into the sign; here that is only flag, set to "1".
        mRequestBanner.setFlag("1");

        Map<String,String> map=new HashMap<String,String>();
        map.put("flag",mRequestBanner.getFlag());

        // MD5Order receives the map together with the literal "key=RMS", and MD5Sign's output is
        // upper-cased, so the request always carries the sign in capitals.
        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestBanner.setSign(sign);

        // The sign has to be set before this line, because toJson captures the request as it is
        // now; a later setSign would not reach jsonStr.
        String jsonStr = new Gson().toJson(mRequestBanner).toString();
        // Sends to HomeWork with "banner" and "queryList". rxSchedulerHelper is applied before
        // handleResult, and addSubscribe keeps the subscription with the presenter.
        addSubscribe(mDataManager.HomeWork("banner","queryList",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,0);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors still reach the view, as null with the same code 0, so the view
                        // must handle a null payload for each section.
                        mView.showContent(null,0);
                    }
                }));
    }

    @Override
    public void getCourseShowData(int rows,int page){
        RequestCourseShow mRequestCourseShow=new RequestCourseShow();
        // Numbers become decimal strings: rows 10 and page 1 turn into "10" and "1", the same text
        // that goes into the map, so the signed values match the JSON.
        mRequestCourseShow.setRows(""+rows);
        mRequestCourseShow.setPage(""+page);
        // uiId is added only when isVisitLogin() is true. The same test guards the map entry
        // below, so the sign covers uiId exactly when the request carries it.
        if(TApplication.getInstance().isVisitLogin()) {
            mRequestCourseShow.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        }
        mRequestCourseShow.setStatus("1");

        Map<String,String> map=new HashMap<String,String>();
        map.put("rows",""+rows);
        map.put("page",""+page);
        if(TApplication.getInstance().isVisitLogin()) {
            map.put("uiId", mRequestCourseShow.getUiId());
        }
        map.put("status",mRequestCourseShow.getStatus());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestCourseShow.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestCourseShow).toString();
        // Course shows use CourseWork with "courseShow" and are reported with code 1.
        addSubscribe(mDataManager.CourseWork("courseShow","queryList",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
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
    public void getTeacherShowData(int rows,int page){
        RequestSuperTeacher mRequestSuperTeacher=new RequestSuperTeacher();
        mRequestSuperTeacher.setRows(""+rows);
        mRequestSuperTeacher.setPage(""+page);
        mRequestSuperTeacher.setStatus("1");

        Map<String,String> map=new HashMap<String,String>();
        map.put("rows",""+rows);
        map.put("page",""+page);
        map.put("status",mRequestSuperTeacher.getStatus());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestSuperTeacher.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestSuperTeacher).toString();
        addSubscribe(mDataManager.TeacherWork("superTeacher","queryList",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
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

    @Override
    public void getTagsData( String page, String rows ){
        RequestTags mRequestTags = new RequestTags();
        mRequestTags.setRows(rows);
        mRequestTags.setPage(page);
        mRequestTags.setStatus("1");

        Map<String,String> map=new HashMap<String,String>();
        map.put("rows",mRequestTags.getRows());
        map.put("page",mRequestTags.getPage());
        map.put("status",mRequestTags.getStatus());

        String signStr= MD5Utils.MD5Order(map,"key=RMS");
        String sign=MD5Utils.MD5Sign(signStr).toUpperCase();
        mRequestTags.setSign(sign);

        String jsonStr = new Gson().toJson(mRequestTags).toString();
        // Tags share HomeWork with banners but use "tags", and are reported with code 3.
        addSubscribe(mDataManager.HomeWork("tags","queryList",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement,3);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null,3);
                    }
                }));
    }
}
