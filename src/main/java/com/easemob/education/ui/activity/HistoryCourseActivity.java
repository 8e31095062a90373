/*
 * Screen that shows the user's class history as a pull-to-refresh list. Setup builds the title
 * bar, shows the loading state and asks the presenter for the history. The presenter answers
 * through showContent, which parses the JSON into ResponseMyOrder rows and either builds the list
 * adapter or shows the error state when no rows come back. The title's back button closes the
 * screen.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.HistoryCourseAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.HistoryCourseContract;
import com.easemob.education.presenter.main.HistoryCoursePresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.List;

public class HistoryCourseActivity extends RootActivity<HistoryCoursePresenter> implements HistoryCourseContract.View, CommomTitleView.OnClickByTitileAction, XRecyclerView.LoadingListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.rv_history_course)
    XRecyclerView rv_history_course;//上课列表历史

    private HistoryCourseAdapter mAdapter;

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        // The loading state is set before the request, so it stays visible until showContent
        // switches the state.
        stateLoading();
        mPresenter.getHistoryCourse();
    }

    @Override
    public void onClickRight(View v) {

    }

    private void initializeTitle() {
        // The left slot gets the back icon with empty text, and the right slot gets only empty
        // text, so onClickRight has nothing to react to.
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "上课历史");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "");
        titleView.setOnClickByTitileAction(this);
    }

    @Override
    public void onRefresh() {
        // This only ends the pull-to-refresh indicator; no new request goes to the presenter.
        rv_history_course.refreshComplete();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history_course_;
    }


    @Override
    public void showContent(JsonElement response) {
        // The loading state is left first; a null response then keeps the main state without any
        // adapter being set.
        stateMain();
        if (response != null) {
            ResponseMyOrder mResponseHistoryCourse = GsonParseUtils.parseJSON(response.toString(), ResponseMyOrder.class);
            // A failed parse, a missing row list and an empty row list all count as no data and
            // show the error state.
            if (mResponseHistoryCourse == null || mResponseHistoryCourse.getRows() == null || mResponseHistoryCourse.getRows().size() == 0) {
                stateError();
            } else {
                initAdapter(mResponseHistoryCourse.getRows());
            }
        }
    }

    private void initAdapter(List<ResponseMyOrder.OrderBean> rows) {
        rv_history_course.setPullRefreshEnabled(true);
        // Pull-to-refresh is on and load-more is off, and both callbacks are routed to this
        // activity.
        rv_history_course.setLoadingMoreEnabled(false);
        rv_history_course.setLoadingListener(this);

        rv_history_course.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryCourseAdapter(rv_history_course, rows, R.layout.item_histoty_course_);
        rv_history_course.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
}
