/*
 * Shows the about screen: a title with a back button and a heading, and a text with the app name
 * and version. initEventAndData first sets up RootActivity's overlays, then the title, then asks
 * the presenter to refresh, which calls back showContent at once. The left title button finishes
 * the activity, and the right one does nothing.
 */
package com.easemob.education.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.presenter.im.AboutContract;
import com.easemob.education.presenter.main.AboutPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;

/**
 * 关于我们
 */
public class AboutActivity extends RootActivity<AboutPresenter> implements AboutContract.View, CommomTitleView.OnClickByTitileAction {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_;
    }

    @Override
    protected void initInject() {
        // Must fill mPresenter here, since BaseActivity attaches it right after this call.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "关于我们");
        titleView.setOnClickByTitileAction(this);
        mPresenter.refreshVersion();
    }

    @Override
    public void showContent() {
        tv_version.setText(TApplication.getAppName(this) + "  版本号：" + TApplication.getInstance().getVersion());
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
