/*
 * Pairs a View that receives a Gson JsonElement through showContent with a Presenter whose single
 * request, getDownLoadData, is keyed by a criId String.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface DownloadContract {
    interface View extends BaseView {
        void showContent(JsonElement data);
    }

    interface Presenter extends BasePresenter<View> {
        void getDownLoadData(String criId);
    }
}
