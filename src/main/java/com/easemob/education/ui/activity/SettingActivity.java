/*
 * Settings screen for download quality, Wi-Fi-only viewing and downloading, the about page and
 * logout. The toggles and the quality label are loaded from the preferences helper, and toggle
 * changes are written straight back. Logout shows a confirmation dialog, puts the screen in a
 * loading state and calls the presenter, whose result arrives in showContent. On success it tears
 * down the public chat room, unbinds the push alias, stops the download service, finishes every
 * tracked activity and then logs out.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.dlogin.JoinPublicRoomChat;
import com.easemob.education.model.prefs.ImplPreferencesHelper;
import com.easemob.education.presenter.im.SettingContract;
import com.easemob.education.presenter.main.SettingPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ToggleButton;
import com.google.gson.JsonElement;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 设置：清晰度、仅wifi观看/下载、关于我们、退出登录
 */
public class SettingActivity extends RootActivity<SettingPresenter> implements SettingContract.View, CommomTitleView.OnClickByTitileAction, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.tv_quality)
    TextView tv_quality;
    @BindView(R.id.tb_wifiLook)
    ToggleButton tb_wifiLook;
    @BindView(R.id.tb_wifiDownload)
    ToggleButton tb_wifiDownload;

    /**
     * Fetched from the app component when the activity is constructed, so it is ready before
     * initEventAndData runs.
     */
    private ImplPreferencesHelper preferencesHelper = TApplication.getInstance().getAppComponent().preferencesHelper();
    //清晰度，顺序同 R.array.definitionItem
    private static final String[] QUALITY = {"OD", "LD", "FD"};

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "设置");
        titleView.setOnClickByTitileAction(this);
        // Shows the label at the stored quality's index, falling back to the third entry.
        tv_quality.setText(getResources().getStringArray(R.array.definitionItem)[getQualityIndex()]);
        tb_wifiLook.setChecked(preferencesHelper.getWifiLook());
        tb_wifiDownload.setChecked(preferencesHelper.getWifiDownload());
        // Listeners are attached after the saved values are applied, so loading them cannot reach
        // onCheckedChanged.
        tb_wifiLook.setOnCheckedChangeListener(this);
        tb_wifiDownload.setOnCheckedChangeListener(this);
        findViewById(R.id.li_quality).setOnClickListener(this);
        findViewById(R.id.li_about).setOnClickListener(this);
        findViewById(R.id.exitLogin).setOnClickListener(this);
    }

    private int getQualityIndex() {
        int index = Arrays.asList(QUALITY).indexOf(preferencesHelper.getDownloadQuality());
        // Example: a stored "LD" gives index 1, and an unknown or missing value gives 2, which is
        // "FD".
        return index < 0 ? 2 : index;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_quality:
                // The dialog gets the current index to preselect and the label view so it can show
                // the new choice.
                AlertDialogManager.getInstance().showdefinitionListDialog(this, getQualityIndex(), tv_quality);
                break;
            case R.id.li_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.exitLogin:
                AlertDialogManager.getInstance().showdeExitLoginWindowDialog(this, new OnExitLoginListen() {
                    @Override
                    public void exitLogin() {
                        // The loading state stays until showContent calls stateMain, whether the
                        // request failed or succeeded.
                        stateLoading();
                        mPresenter.exitLogin();
                    }
                });
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only these two toggles have this listener, so every other button is the Wi-Fi download
        // toggle.
        if (buttonView == tb_wifiLook) {
            preferencesHelper.setWifiLook(isChecked);
        } else {
            preferencesHelper.setWifiDownload(isChecked);
        }
    }

    @Override
    public void showContent(JsonElement data) {
        stateMain();
        // Null data marks a failed logout; the user stays logged in and only a toast is shown.
        if (data == null) {
            Toast.makeText(mContext, "退出登录失败，请检查网络。", Toast.LENGTH_SHORT).show();
            return;
        }
        JoinPublicRoomChat.getJoinPublicRoomChat().Destory();
        // The user ID is read here, before logout runs at the end of this method.
        PushManager.getInstance().unBindAlias(TApplication.getInstance(), preferencesHelper.getUserInfo().getId(), true);
        stopService(new Intent(this, DownLoadService.class));
        //关闭所有页面，清除登录信息并打开登录页
        for (Activity activity : new ArrayList<>(TApplication.getInstance().allActivities)) {
            activity.finish();
        }
        // Runs after every tracked activity has been asked to finish.
        TApplication.getInstance().logout();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    /**
     * Callback the logout confirmation dialog calls when the user confirms.
     */
    public interface OnExitLoginListen {
        void exitLogin();
    }
}
