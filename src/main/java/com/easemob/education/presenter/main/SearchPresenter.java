/*
 * Sends three kinds of signed requests for the search screen: the hot search list, a combined
 * course and teacher search, and a save or update that follows a teacher. Each method copies its
 * parameters into a request object, signs the same values through MD5Utils, serializes the request
 * with Gson and subscribes on the data manager, so the signed map and the request fields must
 * match. All three results reach one view method, showContent, whose second argument tells them
 * apart: 0 for hot search, 1 for search and 2 for follow, with null standing for a failed call.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestAttentionTeacher;
import com.easemob.education.model.http.request.RequestHotSearch;
import com.easemob.education.model.http.request.RequestSearch;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.SearchContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SearchPresenter extends RxPresenter<SearchContract.View> implements SearchContract.Presenter {
    private DataManager mDataManager;
    @Inject
    public SearchPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getHotSearch(String page,String rows) {
        RequestHotSearch requestHotSearch = new RequestHotSearch();
        requestHotSearch.setRows(rows);
        requestHotSearch.setPage(page);

        Map<String ,String> map = new HashMap<>();
        map.put("rows",requestHotSearch.getRows());
        map.put("page",requestHotSearch.getPage());
        // Hot search and search sign with the course service's suffix, while the follow request
        // below uses the same suffix as the user service calls; each suffix goes with the service
        // the request is sent to.
        String signStr = MD5Utils.MD5Order(map, "key=RMS");
        String sign = MD5Utils.MD5Sign(signStr).toUpperCase();
        requestHotSearch.setSign(sign);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(requestHotSearch).toString();


        addSubscribe(mDataManager.CourseWork("course","querySearchHotList",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,0);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,0);
            }
        }));
    }

    @Override
    public void doSearch(String page, String rows,String searchName) {

        RequestSearch request = new RequestSearch();
        // The user id comes from the saved user info, so this needs a logged-in user; if
        // getUserInfo returns null the chained getId call throws before any request is made.
        request.setUiId(TApplication
                .getInstance()
                .getAppComponent()
                .preferencesHelper()
                .getUserInfo()
                .getId());
        request.setSearchName(searchName);
        request.setRows(rows);
        request.setPage(page);

        Map<String ,String> map = new HashMap<>();
        map.put("rows",request.getRows());
        map.put("page",request.getPage());
        map.put("uiId",request.getUiId());
        // The search text is signed along with paging and user id; an empty searchName is still
        // signed and sent as is.
        map.put("searchName",request.getSearchName());

        String signStr = MD5Utils.MD5Order(map,"key=RMS");
        String sign = MD5Utils.MD5Sign(signStr).toUpperCase();
        request.setSign(sign);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(request).toString();

        addSubscribe(mDataManager.CourseWork("course","searchCourseAndTeacher",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                // Code 1 routes the combined course and teacher result.
                mView.showContent(jsonElement,1);
            }

            @Override
            public void onError(Throwable e) {
                mView.showContent(null,1);
            }
        }));
    }

    @Override
    public void doAttentionTeacher(String tiId,String twdid) {
        RequestAttentionTeacher requestAttentionTeacher = new RequestAttentionTeacher();
        requestAttentionTeacher.setTiId(tiId);
        requestAttentionTeacher.setUiId(TApplication
                .getInstance()
                .getAppComponent()
                .preferencesHelper()
                .getUserInfo()
                .getId());
        // twdFrom is always "2" for this call and is signed with the other fields.
        requestAttentionTeacher.setTwdFrom("2");

        Map<String ,String> map = new HashMap<>();
        map.put("tiId",requestAttentionTeacher.getTiId());
        map.put("uiId",requestAttentionTeacher.getUiId());
        map.put("twdFrom",requestAttentionTeacher.getTwdFrom());
        // an existing watch id updates the record instead of creating one
        if(twdid!=null&&!twdid.equals("")) {
            // The id is added to the map before signing so the sign covers it; both null and empty
            // twdid skip it and leave id unset.
            requestAttentionTeacher.setId(twdid);
            map.put("id", requestAttentionTeacher.getId());
        }

        String signStr = MD5Utils.MD5Order(map,"key=AAS");
        String sign = MD5Utils.MD5Sign(signStr).toUpperCase();
        requestAttentionTeacher.setSign(sign);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(requestAttentionTeacher).toString();


        addSubscribe(mDataManager.UserWork("teacherwatches","saveOrUpdate",jsonStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView,true){

            @Override
            public void onNext(JsonElement jsonElement) {
                mView.showContent(jsonElement,2);
            }

            @Override
            public void onError(Throwable e) {
                // Code 2 with null tells the view the follow request failed.
                mView.showContent(null,2);
            }
        }));
    }
}
