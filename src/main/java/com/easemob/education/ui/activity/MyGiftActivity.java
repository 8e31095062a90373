/*
 * Shows the user's gift earnings: a header with money and count figures, and a history list, both
 * filled from one presenter request made at start. showContent parses the JSON, keeps the result
 * in responseMyGift and copies each non-empty figure into its text view. It then builds the list,
 * or shows the error state when the history is empty. The withdraw button opens BankActivity with
 * the kept response, and a RESULT_OK reply to request code 6 reloads everything.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.SpendingAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseMyGift;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.MyGiftContract;
import com.easemob.education.presenter.main.MyGiftPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 我的礼物
 */

public class MyGiftActivity extends RootActivity<MyGiftPresenter> implements MyGiftContract.View, CommomTitleView.OnClickByTitileAction,BaseRecyclerAdapter.OnItemClickListener,View.OnClickListener {

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.xv_spendingDetail)
    XRecyclerView xv_spendingDetail;
    @BindView(R.id.giftHead)
    View headView;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.giftNum)
    TextView giftNum;
    @BindView(R.id.totalIncome)
    TextView totalIncome;
    @BindView(R.id.djs)
    TextView djs;
    @BindView(R.id.ytx)
    TextView ytx;

    private SpendingAdapter mAdapter;
    /**
     * Holds the last parsed response. It stays null until a reply parses, and the withdraw button
     * does nothing until then.
     */
    private ResponseMyGift responseMyGift;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_gift_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        findViewById(R.id.getMoney).setOnClickListener(this);
        // The loading state is shown while the request is pending; showContent switches to the
        // main state.
        stateLoading();
        mPresenter.getGiftData();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "我的礼物");
        titleView.setOnClickByTitileAction(this);
    }

    private void initAdapter(List<ResponseMyGift.HistoryListBean> data){
        // List setup runs on every successful load, so a reload after a withdrawal rebuilds the
        // adapter with the new history.
        xv_spendingDetail.setPullRefreshEnabled(false);
        xv_spendingDetail.setLoadingMoreEnabled(false);
        xv_spendingDetail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SpendingAdapter(xv_spendingDetail, data, R.layout.item_spending_);
        xv_spendingDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(JsonElement content) {
        // The main state is set first, so a later stateError from fillData for an empty history
        // overrides it.
        stateMain();
        if (content != null) {
            headView.setVisibility(View.VISIBLE);
            responseMyGift = GsonParseUtils.parseJSON(content.toString(), ResponseMyGift.class);
            if (responseMyGift != null){
                fillData(responseMyGift);
            }
        }else {
            // A null reply hides the header, while responseMyGift keeps any value it already held.
            headView.setVisibility(View.GONE);
        }

    }

    private void fillData(ResponseMyGift content){
        // An empty or null figure leaves that view's previous text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(content.getUsableMoney())){
            totalMoney.setText(content.getUsableMoney());
        }
        if (!TextUtils.isEmpty(content.getTotalNum())){
            giftNum.setText(content.getTotalNum());
        }
        if (!TextUtils.isEmpty(content.getTotalMoney())){
            totalIncome.setText(content.getTotalMoney());
        }
        if (!TextUtils.isEmpty(content.getUnsureMoney())){
            djs.setText(content.getUnsureMoney());
        }
        if (!TextUtils.isEmpty(content.getUsedMoney())){
            ytx.setText(content.getUsedMoney());
        }
        // The history only decides the list; the header figures above are filled even when the
        // history is empty.
        if (content.getHistoryList() == null || content.getHistoryList().size() == 0) {
            stateError();
        } else {
            initAdapter(content.getHistoryList());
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
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.getMoney:
                // Ignores taps until a response has been loaded.
                if (responseMyGift == null){
                    return;
                }
                // Checks only for a missing or empty string; any non-empty text, for example
                // "0.00", goes on to BankActivity.
                if (responseMyGift.getUsableMoney() == null || responseMyGift.getUsableMoney().equals("")){
                    Toast.makeText(mContext,"提现金额不足。",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(MyGiftActivity.this,BankActivity.class);
                // Passes the whole response as an extra, so ResponseMyGift must be a type an
                // Intent can carry.
                intent.putExtra("key_bean",responseMyGift);
                // Request code 6 must match the case in onActivityResult, or the reload does not
                // happen.
                startActivityForResult(intent,6);
                break;
        }
    }

    //更新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:
                // Any other result, such as a cancel, keeps the current figures.
                if (resultCode == RESULT_OK) {
                    stateLoading();
                    mPresenter.getGiftData();
                }
                break;
            default:
                break;

        }
    }
}
