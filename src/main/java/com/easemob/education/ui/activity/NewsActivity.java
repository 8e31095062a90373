/*
 * Shows a list of news items under a title reading 我的消息. Setup fills the title, enters the loading
 * state and asks the presenter for news data. The reply arrives in showContent, which either shows
 * the error state or builds a fresh adapter. Pull-to-refresh repeats the same request, and tapping
 * a row opens LearningRemindActivity with that row's item.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.NewsAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseNews;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.NewsContract;
import com.easemob.education.presenter.main.NewsPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

public class NewsActivity extends RootActivity<NewsPresenter> implements NewsContract.View, CommomTitleView.OnClickByTitileAction,BaseRecyclerAdapter.OnItemClickListener,XRecyclerView.LoadingListener {

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.rv_news)
    XRecyclerView rv_news;
    private NewsAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_news_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        stateLoading();
        // Load-more is switched off in initAdapter, so this call and onRefresh are the only
        // fetches.
        mPresenter.getNewsData(1,1000);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initAdapter(ResponseNews bean){
        rv_news.setPullRefreshEnabled(true);
        rv_news.setLoadingMoreEnabled(false);
        rv_news.setLoadingListener(this);
        rv_news.setLayoutManager(new LinearLayoutManager(this));
        // Each successful response builds a new adapter, refresh included, so the list is replaced
        // rather than appended to. Rows pass through switchNews on the ResponseNews instance
        // first.
        mAdapter = new NewsAdapter(rv_news, ResponseNews.getInstance().switchNews(bean.getRows()), R.layout.item_news_);
        rv_news.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.notifyDataSetChanged();
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "我的消息");
        titleView.setOnClickByTitileAction(this);
    }

    @Override
    public void showContent(JsonElement content) {
        // The refresh spinner and loading state end before parsing, so they clear even when
        // nothing usable comes back.
        rv_news.refreshComplete();
        stateMain();
        // Null content keeps the main state with whatever list was already shown.
        if (content != null) {
            ResponseNews bean = GsonParseUtils.parseJSON(content.toString(), ResponseNews.class);
            // A failed parse, missing rows and an empty row list all lead to the error state.
            if (bean == null || bean.getRows() == null || bean.getRows().size() == 0) {
                stateError();
            } else {
                initAdapter(bean);
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onRefresh() {
        // The reply goes back through showContent, which rebuilds the adapter.
        mPresenter.getNewsData(1,1000);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        Intent intent = new Intent(this,LearningRemindActivity.class);
        // The extra comes from the adapter by position, not from the item parameter.
        intent.putExtra("key_bean",mAdapter.getItem(position));
        startActivity(intent);
    }
}
