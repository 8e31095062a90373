/*
 * Shows a list of notices that comes from a NewsEntity passed in the intent under "key_bean".
 * initEventAndData stores the entity and calls the presenter's getRemindData. The presenter calls
 * back into showContent, which takes both the middle title and the rows from the stored entity
 * rather than from the presenter. The entity's type string is parsed as an integer to choose the
 * title, and the same number is handed to the adapter.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.LearningRemindAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseNews;
import com.easemob.education.presenter.im.LearningRemindContract;
import com.easemob.education.presenter.main.LearningRemindPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

import java.util.List;

public class LearningRemindActivity extends RootActivity<LearningRemindPresenter> implements LearningRemindContract.View, CommomTitleView.OnClickByTitileAction, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.xr_Learning_Remind)
    XRecyclerView xr_Learning_Remind;
    private ResponseNews.NewsEntity extral_bean;
    private LearningRemindAdapter mAdapter;

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_learning_remind_;
    }

    @Override
    protected void initInject() {

        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        // getExtras() is dereferenced directly; the entity is stored before the request so
        // showContent can read it.
        extral_bean = (ResponseNews.NewsEntity) getIntent().getExtras().getSerializable("key_bean");
        stateLoading();
        mPresenter.getRemindData();

    }

    private void initAdapter(List<ResponseNews.NewsBean> rows) {
        xr_Learning_Remind.setPullRefreshEnabled(false);
        xr_Learning_Remind.setLoadingMoreEnabled(false);
        xr_Learning_Remind.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the parsed type number, or 0 when the type is null.
        if (extral_bean.getType() != null) {
            mAdapter = new LearningRemindAdapter(xr_Learning_Remind, rows, R.layout.item_learning_remind_, Integer.parseInt(extral_bean.getType()));
        } else {
            mAdapter = new LearningRemindAdapter(xr_Learning_Remind, rows, R.layout.item_learning_remind_, 0);
        }
        xr_Learning_Remind.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        // Only the colour of the right slot is set here; no right-hand text is given.
        titleView.setTitleTextColor(CommomTitleView.Location.RIGHT, getResources().getColor(R.color.orange));
        titleView.setOnClickByTitileAction(this);
    }

    @Override
    public void showContent() {
        stateMain();
        if (extral_bean != null) {
            if (extral_bean != null && extral_bean.getType() != null) {
                // Types 1, 2 and 3 each pick a middle title; any other number leaves the middle
                // title unset.
                switch (Integer.parseInt(extral_bean.getType())) {
                    case 1:
                        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "系统通知");
                        break;
                    case 2:
                        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "学习提醒");
                        break;
                    case 3:
                        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "活动提醒");

                        break;

                }
            }

            // A null or empty list shows the error state; otherwise the list becomes the adapter's
            // data.
            if (extral_bean.getList() == null || extral_bean.getList().size() == 0) {
                stateError();
            } else {
                initAdapter(extral_bean.getList());
            }

        }

    }

    /**
     * Row clicks arrive here through setOnItemClickListener(this) and do nothing.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {

    }

}
