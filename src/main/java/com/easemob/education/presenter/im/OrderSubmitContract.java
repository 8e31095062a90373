/*
 * Pairs an order-submission view with its presenter: submitOrder takes a RequestBuyCourse, and the
 * view is handed the result as untyped Gson JSON.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.request.RequestBuyCourse;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface OrderSubmitContract {
    interface View extends BaseView {
        /**
         * Besides the JSON, each call also passes the view an int page number.
         */
        void showContent(JsonElement data, int PageNo);
    }

    interface Presenter extends BasePresenter<View> {
        void submitOrder(RequestBuyCourse data);
    }
}
