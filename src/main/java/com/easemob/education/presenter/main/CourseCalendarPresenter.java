/*
 * Fetches the signed-in user's course data and gives the returned JSON to the calendar view.
 * getAllCourseData fills a request with the user id and flag "1", signs it, serialises it with
 * Gson and sends it through DataManager.CourseWork. The resulting subscription is registered
 * through addSubscribe.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestTodayCourse;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.CourseCalendarContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class CourseCalendarPresenter extends RxPresenter<CourseCalendarContract.View> implements CourseCalendarContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public CourseCalendarPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void getAllCourseData() {
        RequestTodayCourse requestTodayCourse = new RequestTodayCourse();
        // The stored user info is used with no check, so a user must already be saved in
        // preferences before this runs.
        requestTodayCourse.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestTodayCourse.setFlag("1");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uiId", requestTodayCourse.getUiId());
        params.put("flag", requestTodayCourse.getFlag());
        // Only two entries, uiId and flag, are signed. They go to MD5Order with the "key=RMS"
        // argument, and MD5Sign then hashes the result. The upper-cased hash is written to the
        // request only after the map is built, so the sign field is never part of its own input.
        String sign = MD5Utils.MD5Order(params, "key=RMS");
        sign = MD5Utils.MD5Sign(sign).toUpperCase();
        requestTodayCourse.setSign(sign);
        String jonsStr = new Gson().toJson(requestTodayCourse).toString();//得到json字符

        // The call passes the service name "course" and the action "queryMyCourseByDate" together
        // with the signed JSON body.
        addSubscribe(mDataManager.CourseWork("course", "queryMyCourseByDate", jonsStr)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any error the view is given null in place of data, so showContent
                        // must cope with a null argument.
                        mView.showContent(null);
                    }
                })
        );
    }
}
