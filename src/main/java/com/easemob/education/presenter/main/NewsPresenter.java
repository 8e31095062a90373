/*
 * Loads one page of system notices for the current user and hands the JSON reply, or null on
 * error, to the view. Unlike the other presenters here, the user field is named uId, the sign uses
 * the "key=CDS" suffix, and the request goes through DataManager.SystemWork.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestSystemNews;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.NewsContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class NewsPresenter extends RxPresenter<NewsContract.View> implements NewsContract.Presenter {

    private DataManager mDataManager;

    @Inject
    public NewsPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void getNewsData(int page, int rows) {
        RequestSystemNews requestSystemNews = new RequestSystemNews();
        requestSystemNews.setuId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        // The ints become strings by concatenation, so rows 20 and page 1 are sent as "20" and
        // "1".
        requestSystemNews.setRows(rows + "");
        requestSystemNews.setPage(page + "");
        Map<String, String> map = new HashMap<>();
        // The sign map's key is "uId", matching the request field name exactly.
        map.put("uId", requestSystemNews.getuId());
        map.put("rows", requestSystemNews.getRows());
        map.put("page", requestSystemNews.getPage());
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(map, "key=CDS")).toUpperCase();
        requestSystemNews.setSign(sign);
        String params = new Gson().toJson(requestSystemNews).toString();
        addSubscribe(mDataManager.SystemWork("sysNotices", "queryList", params)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true) {
                    @Override
                    public void onNext(JsonElement newsBean) {
                        // The element is forwarded as received, and parsing is left to the view.
                        mView.showContent(newsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showContent(null);
                    }
                }));
    }
}
