/*
 * Pairs a teacher home page view with a presenter whose getTeacherDetailData takes no arguments.
 */
package com.easemob.education.presenter.im;

import com.easemob.education.presenter.BasePresenter;
import com.easemob.education.presenter.BaseView;

public interface TeacherHomePageContract {
    interface View extends BaseView{
        /**
         * Unlike the other contracts' views, this callback passes the view no data.
         */
        void showContent();
    }
    interface Presenter extends BasePresenter<View>{
        void getTeacherDetailData();
    }
}
