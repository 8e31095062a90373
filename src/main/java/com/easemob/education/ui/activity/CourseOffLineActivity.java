/*
 * Shows offline courses on two ViewPager pages, one OffLineFragment built with 3 and one with 4. A
 * two-label tab bar is kept in step with the pager in both directions. While the activity lives, a
 * receiver for the download_success broadcast asks both fragments to reload their data. Permission
 * results are forwarded to the fragment on the current page.
 */
package com.easemob.education.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.CommonFragmentPagerAdapter;
import com.easemob.education.ui.SimpleActivity;
import com.easemob.education.ui.fragment.OffLineFragment;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.TabButtomClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线课程：已下载 / 下载中
 */
public class CourseOffLineActivity extends SimpleActivity implements CommomTitleView.OnClickByTitileAction, TabButtomClass.OnTabClassIndexListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.tabOffLine)
    TabButtomClass tabOffLine;
    @BindView(R.id.vp_offLine)
    ViewPager vp_offLine;

    /**
     * The index in this list equals the pager position and the tab index: 0 is the downloaded page
     * and 1 the downloading page.
     */
    private List<OffLineFragment> fragments = new ArrayList<>();

    //下载任务变化时刷新两个列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (OffLineFragment fragment : fragments) {
                fragment.refreshData();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_course_offline_;
    }

    @Override
    protected void initEventAndData() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "离线课程");
        titleView.setOnClickByTitileAction(this);
        fragments.add(new OffLineFragment(3));
        fragments.add(new OffLineFragment(4));
        // The adapter gets this same list in the same order, which the permission forwarding
        // relies on when it indexes by the current page.
        vp_offLine.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        vp_offLine.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping moves the tab highlight, and tapping a tab moves the pager through
                // setOnTabClassIndexListen.
                tabOffLine.setSelectState(position);
            }
        });
        tabOffLine.initView(new String[]{"已下载", "下载中"});
        tabOffLine.setOnTabSearchListen(this);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        registerReceiver(receiver, new IntentFilter("download_success"));
    }

    @Override
    public void setOnTabClassIndexListen(int index) {
        vp_offLine.setCurrentItem(index);
    }

    //列表页用所在Activity申请存储权限，结果交回当前列表页
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fragments.get(vp_offLine.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops broadcasts from reaching fragments that are being torn
        // down.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
