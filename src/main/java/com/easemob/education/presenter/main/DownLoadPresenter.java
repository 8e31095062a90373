/*
 * Requests the list for one criId from "classroom"/"queryVideoList" and shows the JSON in the
 * view. The request object, its signature map and the Gson body are built in that order so the
 * serialized JSON holds the upper-cased signature. Errors reach the view as a null payload.
 */
package com.easemob.education.presenter.main;

import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestDownloadVideo;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.DownloadContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DownLoadPresenter extends RxPresenter<DownloadContract.View>
        implements DownloadContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public DownLoadPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * criId is the only caller input; rows and page are fixed at "100" and "1", so only the first
     * 100 entries are asked for.
     */
    @Override
    public void getDownLoadData(String criId) {
        RequestDownloadVideo requestDownloadVideo = new RequestDownloadVideo();
        requestDownloadVideo.setCriId(criId);
        requestDownloadVideo.setRows("100");
        requestDownloadVideo.setPage("1");
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("criId",requestDownloadVideo.getCriId());
        mapSign.put("rows",requestDownloadVideo.getRows());
        mapSign.put("page",requestDownloadVideo.getPage());
        // The signature covers criId, rows and page with the "key=RMS" suffix. A field added to
        // the request must also be put into the map.
        String sign = MD5Utils.MD5Sign(MD5Utils.MD5Order(mapSign,"key=RMS"));
        requestDownloadVideo.setSign(sign.toUpperCase());
        Gson gson = new Gson();
        String str = gson.toJson(requestDownloadVideo).toString();
        addSubscribe(mDataManager.CourseWork("classroom", "queryVideoList", str)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<JsonElement>handleResult())
                .subscribeWith(new CommonSubscriber<JsonElement>(mView, true){
                    @Override
                    public void onNext(JsonElement jsonElement) {
                        // The JSON result is passed whole to the view, without an index.
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request is shown as showContent(null).
                        mView.showContent(null);
                    }
                }));
    }
}
