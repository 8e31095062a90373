/*
 * Shows the user's orders in a pull-to-refresh list. The order request is sent once at start, with
 * a loading state, and again on each pull. The presenter hands the JSON to showContent, which
 * parses it and either builds a new adapter or shows the error state when there are no rows. Row
 * taps, the right title button and loading more do nothing.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.MyOrderListAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.MyOrderListContract;
import com.easemob.education.presenter.main.MyOrderListPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.List;

public class MyOrderListActivity extends RootActivity<MyOrderListPresenter> implements MyOrderListContract.View,
        CommomTitleView.OnClickByTitileAction,BaseRecyclerAdapter.OnItemClickListener,XRecyclerView.LoadingListener{

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.xv_myorderlist)
    XRecyclerView xv_myorderlist;

    private MyOrderListAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_list_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        // The loading state covers the screen until showContent switches to the main state.
        stateLoading();
        mPresenter.getMyOrder();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "我的订单");
        titleView.setOnClickByTitileAction(this);
    }

    private void initAdapter(List<ResponseMyOrder.OrderBean> data){
        // The refresh listener is attached only here, once a load has rows. Before that, no
        // onRefresh reaches this activity.
        xv_myorderlist.setPullRefreshEnabled(true);
        xv_myorderlist.setLoadingMoreEnabled(false);
        xv_myorderlist.setLoadingListener(this);
        xv_myorderlist.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyOrderListAdapter(xv_myorderlist, data, R.layout.item_my_order_);
        xv_myorderlist.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(JsonElement content) {
        // Stops any refresh spinner before handling the reply. The following stateMain lets a
        // failed parse or an empty list then switch to the error state.
        xv_myorderlist.refreshComplete();
        stateMain();
        // A null reply keeps the main state and the current list.
        if (content != null) {
            ResponseMyOrder bean = GsonParseUtils.parseJSON(content.toString(), ResponseMyOrder.class);
            if (bean == null || bean.getRows() == null || bean.getRows().size() == 0) {
                stateError();
            } else {
                initAdapter(bean.getRows());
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
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public void onRefresh() {
        // Sends the same request as at start; a reply with rows replaces the adapter.
        mPresenter.getMyOrder();
    }

    @Override
    public void onLoadMore() {

    }

}
