/*
 * Shows the user's offline course orders in a list and, on a tap, opens one of two download
 * screens chosen by downloadTag. initEventAndData shows a spinner and asks the presenter for data,
 * and showContent parses the returned JSON into ResponseMyOrder and either builds a fresh adapter
 * from its rows or shows the error layout. A tap needs write access to external storage: when it
 * is missing, the tapped index is saved in position, request code 3 is sent, and
 * onRequestPermissionsResult opens the same screen for that saved index. Refreshing from the
 * recycler or the error layout refetches the whole list.
 */
package com.easemob.education.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.CourseOffLineAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.bean.CourseOffLineBean;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.OfflineClassContract;
import com.easemob.education.presenter.main.OffLineClassPresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.activity.DownloadActivity;
import com.easemob.education.ui.activity.DownloadFileActivity;
import com.easemob.education.view.LoadingAnimView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter-driven view that also listens for item clicks and for refreshes from both the recycler
 * and the error layout.
 */
@SuppressLint("ValidFragment")
public class OffLineFragment extends BaseFragment<OffLineClassPresenter> implements OfflineClassContract.View,
        BaseRecyclerAdapter.OnItemClickListener, XRecyclerView.LoadingListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.xv_offLine_Course)
    XRecyclerView xv_offLine_Course;
    /**
     * Shown when a result has no rows, so that the user can pull it to refresh.
     */
    @BindView(R.id.error_refreshLayout)
    RefreshLayout error_refreshLayout;
    /**
     * Visible from the first request until the first result reaches showContent.
     */
    @BindView(R.id.ivLoading)
    LoadingAnimView ivLoading;

    /**
     * The last parsed response, replaced on every non-null result.
     */
    private ResponseMyOrder responseMyOrder;
    private List<CourseOffLineBean> courseOffLineBeans;
    private CourseOffLineAdapter mAdapter;
    /**
     * Picks what a tap opens: 3 opens DownloadFileActivity, 4 opens DownloadActivity, and any
     * other value does nothing.
     */
    public int downloadTag;
    /**
     * The tapped index is kept here so the permission callback can act on the same item after the
     * system dialog closes.
     */
    private int position;

    /**
     * downloadTag can only be supplied here; the class has no constructor without arguments.
     */
    @SuppressLint("ValidFragment")
    public OffLineFragment(int downloadTag) {
        this.downloadTag = downloadTag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_off_line_;
    }

    /**
     * The error layout starts in a loading state with load-more off, so the user sees progress
     * before any data arrives.
     */
    @Override
    protected void initEventAndData() {
        error_refreshLayout.setLoading(true);
        error_refreshLayout.setLoad_More(false);
        error_refreshLayout.setOnRefreshListener(this);
        ivLoading.setVisibility(View.VISIBLE);
        mPresenter.getOfflineClassData();
    }

    /**
     * The spinner and both refresh indicators are stopped first, so they clear whether or not data
     * came back. A null result changes nothing else and keeps the current list and error state.
     */
    @Override
    public void showContent(JsonElement t) {
        xv_offLine_Course.refreshComplete();
        ivLoading.setVisibility(View.GONE);
        error_refreshLayout.setRefreshing(false);
        error_refreshLayout.setLoading(false);
        if (t != null) {
            responseMyOrder = GsonParseUtils.parseJSON(t.toString(), ResponseMyOrder.class);
            // An empty or missing rows list counts as no data, for example a response with zero
            // rows shows the error layout.
            if (responseMyOrder != null && responseMyOrder.getRows() != null && responseMyOrder.getRows().size() != 0) {
                initAdapter(responseMyOrder.getRows());
                error_refreshLayout.setVisibility(View.GONE);
            } else {
                error_refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call builds a new adapter from the given rows, so a refresh replaces the list instead
     * of adding to it. Pull-to-refresh is on and load-more is off.
     */
    private void initAdapter(List<ResponseMyOrder.OrderBean> data) {
        xv_offLine_Course.setPullRefreshEnabled(true);
        xv_offLine_Course.setLoadingMoreEnabled(false);
        xv_offLine_Course.setLoadingListener(OffLineFragment.this);
        courseOffLineBeans = new ArrayList<>();
        xv_offLine_Course.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CourseOffLineAdapter(xv_offLine_Course, data, R.layout.item_course_offline_, downloadTag);
        xv_offLine_Course.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Lets other classes reload the list with the same presenter request as a pull-to-refresh.
     */
    public void refreshData() {
        mPresenter.getOfflineClassData();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * The index is stored before the permission check so that it is still available if a
     * permission request comes first.
     */
    @Override
    public void onItemClick(View view, Object item, int pos) {
        position = pos;
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 3 is the one onRequestPermissionsResult checks.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            switch (downloadTag) {
                case 3:
                    Intent intent = new Intent(getActivity(), DownloadFileActivity.class);
                    intent.putExtra("key1", mAdapter.getItem(pos).getCourseInfo().getName());
                    intent.putExtra("key2", mAdapter.getItem(pos).getCourseInfo().getCoverImg());
                    intent.putExtra("key3", mAdapter.getItem(pos).getCourseJoinInfo().getCriId());//课程criId
                    startActivity(intent);
                    break;
                case 4:
                    Intent intent1 = new Intent(getActivity(), DownloadActivity.class);
                    intent1.putExtra("key1", mAdapter.getItem(pos).getCourseJoinInfo().getCriId());
                    intent1.putExtra("key2", downloadTag);
                    startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Handles the same two download targets as onItemClick, using the saved position instead of a
     * click argument.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3: {
                // Only the first result is checked because only one permission was requested; an
                // empty array, as when the dialog is cancelled, counts as refused.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    switch (downloadTag) {
                        case 3:
                            Intent intent = new Intent(getActivity(), DownloadFileActivity.class);
                            intent.putExtra("key1", mAdapter.getItem(position).getCourseInfo().getName());
                            intent.putExtra("key2", mAdapter.getItem(position).getCourseInfo().getCoverImg());
                            intent.putExtra("key3", mAdapter.getItem(position).getCourseJoinInfo().getCriId());//课程criId
                            startActivity(intent);
                            break;
                        case 4:
                            Intent intent1 = new Intent(getActivity(), DownloadActivity.class);
                            intent1.putExtra("key1", mAdapter.getItem(position).getCourseJoinInfo().getCriId());
                            intent1.putExtra("key2", downloadTag);
                            startActivity(intent1);
                            break;
                    }
                } else {
                    // Message reads "Failed to request permission."
                    Toast.makeText(getActivity(), "申请权限失败。", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Load-more is turned off in initAdapter and the error layout, so this stays empty.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Both SwipeRefreshLayout.OnRefreshListener and XRecyclerView.LoadingListener declare
     * onRefresh(), so this one method serves both the error layout and the list.
     */
    @Override
    public void onRefresh() {
        mPresenter.getOfflineClassData();
    }
}
