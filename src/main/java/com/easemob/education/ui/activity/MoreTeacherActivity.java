/*
 * Shows a list of teachers in a pull-to-refresh list fed by the injected presenter, which calls
 * showContent back with a type code. Type 0 carries the list JSON: it is parsed and shown in a
 * fresh adapter, or the error state is shown when there are no rows. Type 1 asks for the list
 * again. The list is requested in onResume and on each pull, always with the arguments (1, 100).
 * Row taps open the teacher's detail screen, the adapter reports attention taps back here for the
 * presenter, and the title bar offers back and search.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.MoreTeacherAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseMoreTeacher;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.MoreTeacherContract;
import com.easemob.education.presenter.main.MoreTeacherPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 全部讲师
 */

public class MoreTeacherActivity extends RootActivity<MoreTeacherPresenter> implements MoreTeacherContract.View, CommomTitleView.OnClickByTitileAction,MoreTeacherAdapter.OnAttentionListen,XRecyclerView.LoadingListener {

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.xv_more_teacher)
    XRecyclerView xv_more_teacher;
    private MoreTeacherAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_more_teacher_;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();
        // Pull-to-refresh reaches onRefresh through the listener set below. Loading more is turned
        // off, which leaves onLoadMore empty.
        xv_more_teacher.setPullRefreshEnabled(true);
        xv_more_teacher.setLoadingMoreEnabled(false);
        xv_more_teacher.setLoadingListener(this);
        xv_more_teacher.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initEventAndData reloads the list each time this screen
        // comes back to the front, for example after a detail or search screen closes.
        mPresenter.getMoreTeacherData(1,100);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showContent(JsonElement content, int type) {
        // Ends the pull-refresh spinner for every reply type, before the content is examined.
        xv_more_teacher.refreshComplete();
        switch (type) {
            case 0:
                // A null content with type 0 leaves the current list and screen state unchanged.
                if (content != null) {
                    ResponseMoreTeacher bean = GsonParseUtils.parseJSON(content.toString(), ResponseMoreTeacher.class);
                    if (bean == null || bean.getRows() == null || bean.getRows().size() == 0) {
                        stateError();
                    } else {
                        initAdapter(bean.getRows());
                    }
                }
                break;
            case 1:
                // Type 1 shows nothing itself; it only requests the list again with the same
                // arguments.
                mPresenter.getMoreTeacherData(1,100);
                break;
        }
    }

    private void initializeTitle(){
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "全部讲师");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, R.drawable.sousuo, "");
        titleView.setOnClickByTitileAction(this);
    }

    private void initAdapter(List<ResponseMoreTeacher.MoreTeacherBean> data){
        // Each successful load builds a new adapter that replaces any earlier one, and this
        // activity is passed in as the attention listener.
        mAdapter = new MoreTeacherAdapter(xv_more_teacher, data, R.layout.item_more_teacher_,this);
        xv_more_teacher.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Only rows whose id is neither null nor empty open the detail screen; taps on
                // other rows are ignored.
                if (mAdapter.getItem(position).getId() != null && !mAdapter.getItem(position).getId().equals("")){
                    TeacherInfActivity.start(MoreTeacherActivity.this,mAdapter.getItem(position).getId());
                }
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        Intent intent = new Intent(this,SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAttention(String id, String type) {
        // Forwards the row's id and type to the presenter unchanged.
        mPresenter.doAttentionTeacher(id,type);
    }

    @Override
    public void onRefresh() {
        mPresenter.getMoreTeacherData(1,100);
    }

    @Override
    public void onLoadMore() {

    }
}
