/*
 * Loads the courses under one tag by sending a signed request to "tags"/"queryCourseByTag", then
 * passes the JSON to the view, or null on error. The user id goes into both the request and its
 * signature only when isVisitLogin() is true; otherwise only page, rows and id are sent.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestCourseTagList;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseTagListContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseTagListPresenter extends RxPresenter<CourseTagListContract.View>
        implements CourseTagListContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CourseTagListPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * Page, rows and id come from the caller as strings and go into the request unchanged.
     */
    @Override
    public void getCourseTagListData(String page, String rows, String id) {
        RequestCourseTagList requestCourseTagList = new RequestCourseTagList();
        requestCourseTagList.setRows(rows);
        requestCourseTagList.setPage(page);
        requestCourseTagList.setId(id);
        // Skipped when isVisitLogin() is false, so stored user info is read only on the logged-in
        // path.
        if (TApplication.getInstance().isVisitLogin()) {
            requestCourseTagList.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        }
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("rows",requestCourseTagList.getRows());
        mapSign.put("page",requestCourseTagList.getPage());
        mapSign.put("id",requestCourseTagList.getId());
        // Repeats the condition above so that uiId is signed exactly when it was set on the
        // request.
        if (TApplication.getInstance().isVisitLogin()) {
            mapSign.put("uiId",requestCourseTagList.getUiId());
        }
        // Signed with the "key=RMS" suffix and upper-cased before Gson serialization, so the sent
        // JSON includes the sign.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
        requestCourseTagList.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestCourseTagList).toString();
        addSubscribe(mDataManager.HomeWork("tags", "queryCourseByTag", str)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // The whole JSON result goes to the view; showContent here takes no index.
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure reaches the view as showContent(null).
                        mView.showContent(null);
                    }
                }));
    }
}
