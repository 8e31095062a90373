/*
 * Pairs a Presenter that pages messages by ciId and sends add and support requests with a View
 * receiving each result with an int type.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.model.http.request.RequestAddLeaveMsg;
import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;
import com.google.gson.JsonElement;

public interface LeaveMessageContract {
    interface View extends BaseView{
        void showContent(JsonElement data, int type);
    }
    interface Presenter extends BasePresenter<View>{
        void getMessageListData(String ciId, String pageNum, String pageSize);
        /**
         * addMessage and supportMessage take the same RequestAddLeaveMsg type, so the request
         * object alone does not tell them apart.
         */
        void addMessage(RequestAddLeaveMsg data);
        void supportMessage(RequestAddLeaveMsg data);
    }
}
