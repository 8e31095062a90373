/*
 * Shows courses split by category tag, one pager page per tag, with a horizontal tab strip kept in
 * step with the pager. The tag list and starting index come in the intent. initEventAndData builds
 * one fragment per tag carrying its tag id, then sets the adapter and selects the start page. Tab
 * taps move the pager, and page changes move the tab highlight.
 */
package com.easemob.education.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.CommonFragmentPagerAdapter;
import com.easemob.education.model.http.response.ResponseTags;
import com.easemob.education.presenter.im.AllCourswContract;
import com.easemob.education.presenter.main.AllCoursePresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.fragment.CourseTagFragment;
import com.easemob.education.view.ColumnHorizontalScrollView;
import com.easemob.education.view.CommomTitleView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多课程：按分类标签分页显示课程
 */
public class MoreCourseActivity extends RootActivity<AllCoursePresenter> implements AllCourswContract.View,
        CommomTitleView.OnClickByTitileAction, ColumnHorizontalScrollView.SwitchListen, ViewPager.OnPageChangeListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.morizontalScrollView)
    ColumnHorizontalScrollView morizontalScrollView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_more_course_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "更多课程");
        titleView.setOnClickByTitileAction(this);

        // The intent must carry a ResponseTags under key_bean; its rows give both the pages and
        // the tab labels in the same order, so page i matches tab i.
        ResponseTags tags = (ResponseTags) getIntent().getSerializableExtra("key_bean");
        // The starting index defaults to 0; with key1 set to 2, the third tag's page and tab open
        // selected.
        int index = getIntent().getIntExtra("key1", 0);
        //每个标签一页
        List<Fragment> fragments = new ArrayList<>();
        for (ResponseTags.HomeTagBean tag : tags.getRows()) {
            CourseTagFragment fragment = new CourseTagFragment();
            Bundle bundle = new Bundle();
            // Each page fragment receives its tag id under the argument key key1.
            bundle.putString("key1", tag.getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        morizontalScrollView.refreshItems(tags.getRows());
        morizontalScrollView.setSwitchListen(this);
        // Adapter and listener are set before setCurrentItem, so the starting index lands on a
        // filled pager and later swipes are heard.
        mViewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(index);
        // The tab is selected directly as well, because onPageSelected may not fire when the start
        // page is already the current one.
        morizontalScrollView.selectTab(index);
    }

    @Override
    public void showContent(JsonElement data) {
    }

    @Override
    public void OnSwitchListen(int position) {
        // A tab tap changes the page, which then reaches onPageSelected and selects the same tab
        // again.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes keep the tab highlight on the current page.
        morizontalScrollView.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
