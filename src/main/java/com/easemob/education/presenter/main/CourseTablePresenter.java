/*
 * Presenter for a course-table screen that sends four signed HTTP requests. Each request fills a
 * request object and puts the same fields into a map. The map is signed through MD5Utils with a
 * fixed key string, the signature is upper-cased, and the object is serialized with Gson and sent
 * with scheduler and result-handling transformers. Three results go to the view's showContent as
 * JSON, or as null on error or when isVisitLogin() is false, together with an index naming the
 * request. The screen-keyword request instead builds its own Retrofit client and saves its result
 * to preferences, not to the view.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.request.RequestMyOrder;
import com.easemob.education.model.http.request.RequestScreenKeyWord;
import com.easemob.education.model.http.request.RequestTags;
import com.easemob.education.model.http.request.RequestTodayCourse;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseTableContract;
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

public class CourseTablePresenter extends RxPresenter<CourseTableContract.View>
        implements CourseTableContract.Presenter {
    /**
     * Set by the constructor; every request method except getScreenKeyWordData sends through it.
     */
    private DataManager mDataManager;

    @Inject
    public CourseTablePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Asks the "course"/"queryMyCourseByDate" endpoint for the stored user's courses with flag
     * "1"; the view is answered with index 0 whatever the outcome.
     */
    @Override
    public void getTodayCourseTableData() {
        // User info is read only inside this branch; otherwise the view gets showContent(null, 0)
        // at once and no request is made.
        if (TApplication.getInstance().isVisitLogin()) {
            RequestTodayCourse requestTodayCourse = new RequestTodayCourse();
            requestTodayCourse.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            requestTodayCourse.setFlag("1");
            // The map mirrors the request fields under the same names. A field added to the
            // request but not here is left outside the signature.
            Map<String, String> mapSign = new HashMap<String ,String>();
            mapSign.put("uiId",requestTodayCourse.getUiId());
            mapSign.put("flag",requestTodayCourse.getFlag());
            String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
            // The upper-cased signature is set before serialization so the JSON body carries the
            // sign field.
            requestTodayCourse.setSign(sign.toUpperCase());
            Gson gson = new Gson();
            String str = gson.toJson(requestTodayCourse).toString();
            addSubscribe(mDataManager.CourseWork("course", "queryMyCourseByDate", str)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<JsonElement>handleResult())
                    .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            // Index 0 marks today's courses, as opposed to 1 for orders and 2 for
                            // tags, so one showContent can serve all three requests.
                            mView.showContent(jsonElement, 0);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failure reaches the view as an empty result under the same index
                            // 0.
                            mView.showContent(null, 0);
                        }
                    }));
        } else {
            mView.showContent(null, 0);
        }
    }

    /**
     * Requests the stored user's orders from "orders"/"queryList"; all outcomes are reported with
     * index 1.
     */
    @Override
    public void getMyCourseTableData() {
        if (TApplication.getInstance().isVisitLogin()) {
            RequestMyOrder requestMyOrder = new RequestMyOrder();
            requestMyOrder.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
            // Page and rows are fixed, so only the first page of up to 100 entries is fetched.
            requestMyOrder.setRows("100");
            requestMyOrder.setPage("1");
            Map<String, String> mapSign = new HashMap<String ,String>();
            mapSign.put("uiId",requestMyOrder.getUiId());
            mapSign.put("rows",requestMyOrder.getRows());
            mapSign.put("page",requestMyOrder.getPage());
            // Order requests are signed with the "key=MBS" suffix, while the course, tag and
            // keyword requests here use "key=RMS".
            String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=MBS"));
            requestMyOrder.setSign(sign.toUpperCase());
            Gson gson = new Gson();
            String str = gson.toJson(requestMyOrder).toString();
            addSubscribe(mDataManager.OrderWork("orders", "queryList", str)
                    .compose(RxUtil.rxSchedulerHelper())
                    .compose(RxUtil.<JsonElement>handleResult())
                    .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                        @Override
                        public void onNext(JsonElement jsonElement) {
                            mView.showContent(jsonElement, 1);
                        }

                        @Override
                        public void onError(Throwable t) {
                            mView.showContent(null, 1);
                        }
                    }));
        } else {
            // Same fallback as for today's courses, using index 1.
            mView.showContent(null, 1);
        }
    }

    /**
     * Loads one page of tags with status "1". Page and rows come from the caller as strings and
     * are sent unchecked; there is no login gate and no user id in the request.
     */
    @Override
    public void getTagsData(String page, String rows) {
        RequestTags requestTags = new RequestTags();
        requestTags.setRows(rows);
        requestTags.setPage(page);
        requestTags.setStatus("1");
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("rows",requestTags.getRows());
        mapSign.put("page",requestTags.getPage());
        mapSign.put("status",requestTags.getStatus());
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
        requestTags.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestTags).toString();
        addSubscribe(mDataManager.HomeWork("tags", "queryList", str)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // Index 2 marks tag data; the onError branch below sends null with the
                        // same index.
                        mView.showContent(jsonElement, 2);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.showContent(null, 2);
                    }
                }));
    }

    /**
     * Fetches screen keywords (page "1", 100 rows, status "1") and saves them to preferences; the
     * view is never called.
     */
    @Override
    public void getScreenKeyWordData() {
        RequestScreenKeyWord requestScreenKeyWord = new RequestScreenKeyWord();
        requestScreenKeyWord.setPage("1");
        requestScreenKeyWord.setRows("100");
        requestScreenKeyWord.setStatus("1");
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("page",requestScreenKeyWord.getPage());
        mapSign.put("rows",requestScreenKeyWord.getRows());
        mapSign.put("status",requestScreenKeyWord.getStatus());
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
        requestScreenKeyWord.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestScreenKeyWord).toString();
        // A new Retrofit client and ApiService are built on each call, with RxJava2 call adapting
        // and Gson conversion, instead of going through DataManager.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://www.course-host.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiService mApiService = retrofit.create(ApiService.class);
        // The subscription goes into a local CompositeDisposable rather than through addSubscribe,
        // so it is not added to the presenter's subscriptions.
        CompositeDisposable compositeSubscription = new CompositeDisposable();
        compositeSubscription.add(mApiService.HeartBeatWork("screenKeywords", "queryList", str)
                .compose(RxUtil.<JsonElement>rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResultOnther())
                .subscribeWith(new CommonSubscriber<JsonElement>(){
            @Override
            public void onNext(JsonElement jsonElement) {
                // The whole JSON result is stored as one string in preferences.
                TApplication.getInstance().getAppComponent().preferencesHelper().setScreenKeyWord(jsonElement.toString());
            }

            @Override
            public void onError(Throwable t) {
                // A failed call overwrites any previously saved keywords with null.
                TApplication.getInstance().getAppComponent().preferencesHelper().setScreenKeyWord(null);
            }
        }));
    }
}
