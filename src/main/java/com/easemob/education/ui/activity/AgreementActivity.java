/*
 * Shows the agreement screen. On start it sets up a title bar with a back icon, switches to the
 * loading state and asks the injected presenter for the agreement data. The presenter answers
 * through showContent, which switches back to the main view, and the back icon finishes the
 * activity.
 */
package com.easemob.education.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.presenter.im.AgreementContract;
import com.easemob.education.presenter.main.AgreementPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;

/**
 * 教师协议
 */
public class AgreementActivity extends RootActivity<AgreementPresenter> implements AgreementContract.View, CommomTitleView.OnClickByTitileAction {
    @BindView(R.id.titleView)
    CommomTitleView titleView;

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "阿拉丁协议");
        titleView.setOnClickByTitileAction(this);
        // The loading state stays on screen until showContent is called.
        stateLoading();
        // Nothing is returned here; the reply comes back through showContent.
        mPresenter.getAgreementData();
    }

    @Override
    public void showContent() {
        stateMain();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
