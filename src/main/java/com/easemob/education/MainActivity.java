/*
 * Hosts the app's three-page main screen: a view pager holds the home, course and user fragments,
 * and the bottom tab bar switches between them by calling back into setOnTabMainIndexListen. Setup
 * registers a receiver for the "buy_success" broadcast, builds the pages, shows the loading state
 * and asks the presenter for main data. The presenter later calls showContent to switch to the
 * main state. The fragment fields let the broadcast receiver, activity results and
 * resetNotification send refreshes to the right page. The receiver is unregistered again in
 * onDestroy.
 */
package com.easemob.education;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.adapter.CommonFragmentPagerAdapter;
import com.easemob.education.presenter.im.MainContract;
import com.easemob.education.presenter.main.MainPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.fragment.CourseFragment;
import com.easemob.education.ui.fragment.HomeFragment;
import com.easemob.education.ui.fragment.UserFragment;
import com.easemob.education.utils.PermissionUtils;
import com.easemob.education.view.CustomViewPager;
import com.easemob.education.view.TabButtomMain;

import java.util.ArrayList;

public class MainActivity extends RootActivity<MainPresenter> implements MainContract.View, View.OnClickListener, TabButtomMain.OnTabMainIndexListen {
    /**
     * True during the 2-second window after a first back press; a second press inside that window
     * exits the app.
     */
    private boolean isExit;

    /**
     * The order in which pages are added fixes the index shared by the pager, the tab bar and the
     * receiver: 0 is home, 1 is course and 2 is user.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList();
    @BindView(R.id.vp_content)
    CustomViewPager vp_content;
    @BindView(R.id.tabButtom)
    TabButtomMain tabButtom;
    private HomeFragment homeFragment;
    private CourseFragment courseFragment;
    private UserFragment userFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A "buy_success" broadcast moves the screen to the course page and refreshes course data
        // (see broadcastReceiver).
        IntentFilter intentFilter = new IntentFilter("buy_success");
        this.registerReceiver(broadcastReceiver, intentFilter);
        initContentFragment();
        // The loading state stays up until the presenter calls showContent.
        stateLoading();
        mPresenter.getMainData();
    }

    private void initContentFragment() {
        // The tab bar reports each tapped index back to this activity.
        tabButtom.setOnTabMainListen(this);
        homeFragment = new HomeFragment();
        mFragmentList.add(homeFragment);
        courseFragment = new CourseFragment();
        mFragmentList.add(courseFragment);
        userFragment = new UserFragment();
        mFragmentList.add(userFragment);

        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),mFragmentList);
        vp_content.setAdapter(adapter);
        // A limit of 2 with three pages keeps every page retained beside the current one, so the
        // refresh calls made from this activity find live fragments.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setCurrentItem(0);
    }

    @Override
    public void showContent() {
        stateMain();
    }

    @Override
    public void onClick(View v) {

    }



    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils gets the result first. Then a toast reports the outcome by request code:
        // code 3 checks the first result, and code 4 checks the first two results separately, with
        // one toast each.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "申请权限成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "申请权限失败。", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "申请权限成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "申请权限失败。", Toast.LENGTH_SHORT).show();
                }
                if (grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "申请权限成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "申请权限失败。", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Every returned activity result, whatever its request or result code, reloads the user
         // page's data.
         userFragment.getData();
    }
    @Override
    public void onBackPressed() {
        // Double-press to exit. For example, a first press at 0 s sets the flag and posts message
        // -1 with a 2000 ms delay. A press at 1.5 s exits the app. Once 2 s have passed, the
        // handler clears the flag, so the next press only shows the warning again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次确认退出！！", Toast.LENGTH_SHORT).show();
            new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == -1) isExit = false;
                }
            }.sendEmptyMessageDelayed(-1,2000);
        } else {
            TApplication.getInstance().exitApp();
        }
    }

    /**
     * Selects page 1 in both the pager and the tab bar so that the two stay in step, then
     * refreshes the home and course data.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            vp_content.setCurrentItem(1);
            tabButtom.setSelectState(1);
            if (homeFragment != null){
                homeFragment.refreshCourseData();
            }
            if (courseFragment != null){
                courseFragment.refreshMyCourseTableData();
            }
        }
    };
    @Override
    public void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
    @Override
    public void setOnTabMainIndexListen(int index) {
        // Only the pager is moved here; unlike the receiver, this does not set the tab bar's
        // selection.
        vp_content.setCurrentItem(index);
    }

    /**
     * Clears notifications on the home and course pages, skipping any fragment that is not yet
     * added to its manager.
     */
    public void resetNotification(){
        if (homeFragment != null && homeFragment.isAdded()){
            homeFragment.resetNotification();
        }
        if (courseFragment != null && courseFragment.isAdded()){
            courseFragment.resetNotification();
        }
    }
}
