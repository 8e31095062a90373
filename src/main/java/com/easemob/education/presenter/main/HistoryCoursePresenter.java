/*
 * Fetches the stored user's order list from "orders"/"queryList" and shows the JSON in the view,
 * or null on error. The request body has the same fields as
 * CourseTablePresenter.getMyCourseTableData: user id, page "1" and 100 rows, signed with
 * "key=MBS".
 */
package com.easemob.education.presenter.main;

import com.easemob.education.TApplication;
import com.easemob.education.model.DataManager;
import com.easemob.education.model.http.request.RequestMyOrder;
import com.easemob.education.presenter.CommonSubscriber;
import com.easemob.education.presenter.RxPresenter;
import com.easemob.education.presenter.im.HistoryCourseContract;
import com.easemob.education.utils.MD5Utils;
import com.easemob.education.utils.RxUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class HistoryCoursePresenter extends RxPresenter<HistoryCourseContract.View>
        implements HistoryCourseContract.Presenter {
    private DataManager mDataManager;

    @Inject
    public HistoryCoursePresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    /**
     * The user id is read from stored user info on every call, with no isVisitLogin() check before
     * it.
     */
    @Override
    public void getHistoryCourse() {
        RequestMyOrder requestMyOrder = new RequestMyOrder();
        requestMyOrder.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestMyOrder.setRows("100");
        requestMyOrder.setPage("1");
        Map<String, String> mapSign = new HashMap<String ,String>();
        mapSign.put("uiId",requestMyOrder.getUiId());
        mapSign.put("rows",requestMyOrder.getRows());
        mapSign.put("page",requestMyOrder.getPage());
        // The signature covers uiId, rows and page with the "key=MBS" suffix and is upper-cased
        // before serialization.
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
                        // The whole JSON result goes to the view through the single-argument
                        // showContent.
                        mView.showContent(jsonElement);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are reported to the view as showContent(null).
                        mView.showContent(null);
                    }
                }));
    }
}
