/*
 * Shows the courses for one tag in a list. onCreate takes the tag id from the arguments, and
 * initEventAndData sets up the refresh views and calls the presenter with "1", "100" and that id.
 * The presenter answers through showContent, which parses the JSON and builds a new adapter
 * whenever rows come back. Pull-to-refresh sends the same request again. A tap opens the detail or
 * the subscribe screen depending on the purchase flag, and a type "1" course first needs a
 * logged-in user.
 */
package com.easemob.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.CourseTagAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.bean.SearchCourseBean;
import com.easemob.education.model.http.response.ResponseCourseTagList;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.CourseTagListContract;
import com.easemob.education.presenter.main.CourseTagListPresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.view.LoadingAnimView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class CourseTagFragment extends BaseFragment<CourseTagListPresenter> implements
    CourseTagListContract.View,
    BaseRecyclerAdapter.OnItemClickListener, XRecyclerView.LoadingListener,
    SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.error_refreshLayout)
  RefreshLayout         error_refreshLayout;
  @BindView(R.id.xv_course)
  XRecyclerView         xv_course;
  @BindView(R.id.ivLoading)
  LoadingAnimView       ivLoading;
  private List<SearchCourseBean> searchCourseBeans;

  private CourseTagAdapter       mAdapter;
  private String id;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    // With no arguments bundle the id is "", and the request is still sent with that empty value.
    id = arguments != null ? arguments.getString("key1") : "";
    super.onCreate(savedInstanceState);
  }

  @Override
  public void showContent(JsonElement content) {
    // All loading indicators are cleared before any parsing, so a null or empty answer still stops
    // the spinners.
    ivLoading.setVisibility(View.GONE);
    xv_course.refreshComplete();
    error_refreshLayout.setRefreshing(false);
    error_refreshLayout.setLoading(false);

    ResponseCourseTagList courseTagList = null;
    // On null content nothing else changes: the error layout keeps its visibility and the old
    // adapter stays.
    if (content != null) {
      courseTagList = GsonParseUtils.parseJSON(content.toString(),
          ResponseCourseTagList.class);
      // A parse that yields null, missing rows or zero rows all count as empty and show
      // error_refreshLayout in place of the list.
      if (courseTagList != null && courseTagList.getRows() != null
          && courseTagList.getRows().size() != 0) {
        // Each successful response builds a new adapter, so a refresh replaces the list rather
        // than adding to it.
        initAdapter(courseTagList.getRows());
        error_refreshLayout.setVisibility(View.GONE);
      } else {
        error_refreshLayout.setVisibility(View.VISIBLE);
      }
    }

  }

  @Override
  protected void initEventAndData() {
    initializeData();
  }

  private void initializeData() {
    error_refreshLayout.setLoading(true);
    // Load-more is off on both the error layout and the list, which matches the empty onLoadMore.
    error_refreshLayout.setLoad_More(false);
    error_refreshLayout.setOnRefreshListener(this);
    xv_course.setPullRefreshEnabled(true);
    xv_course.setLoadingMoreEnabled(false);
    xv_course.setLoadingListener(this);

    searchCourseBeans = new ArrayList<>();
    xv_course.setLayoutManager(new LinearLayoutManager(getActivity()));

    ivLoading.setVisibility(View.VISIBLE);
    // This is the same call that onRefresh makes, so the first load and each refresh request the
    // same data.
    mPresenter.getCourseTagListData("1", "100", id);
  }

  public void initAdapter(List<ResponseCourseTagList.ResponseCourseTagListBean> responseCourseTagListBeans) {
    mAdapter = new CourseTagAdapter(xv_course,
        responseCourseTagListBeans, R.layout.item_search_course_);
    xv_course.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(View v, Object item, int position) {
    final ResponseCourseTagList.ResponseCourseTagListBean courseTagListBean = mAdapter.getItem(position);
    // Example: a type "1" course with no login opens the login screen, while a logged-in type "1"
    // course or any other type goes to the purchase check.
    if (TextUtils.equals("1", mAdapter.getItem(position).getType())) {
      // type "1" courses require a logged-in user
      if (TApplication.getInstance().isVisitLogin()) {
        // isBuy counts as bought only when it is non-empty, not the text "null" and not "0". So
        // "1" opens CourseDetailActivity, while "", "null" or "0" open CourseSubscibeActivity, and
        // both pass the id as "course_Id".
        if (!TextUtils.isEmpty(courseTagListBean.getIsBuy()) &&
            !courseTagListBean.getIsBuy().equals("null") &&
            !"0".equals(courseTagListBean.getIsBuy())) {
          Intent intent = new Intent(mContext, CourseDetailActivity.class);
          intent.putExtra("course_Id", courseTagListBean.getId());
          mContext.startActivity(intent);
        } else {
          Intent intent = new Intent(mContext, CourseSubscibeActivity.class);
          intent.putExtra("course_Id", courseTagListBean.getId());
          mContext.startActivity(intent);
        }
      }else {
        LoginByMobileActivity.start(getActivity());
      }
    } else {
      // This is the same purchase rule as the logged-in branch above, with no login check.
      if (!TextUtils.isEmpty(courseTagListBean.getIsBuy()) &&
          !courseTagListBean.getIsBuy().equals("null") &&
          !"0".equals(courseTagListBean.getIsBuy())) {
        Intent intent = new Intent(mContext, CourseDetailActivity.class);
        intent.putExtra("course_Id", courseTagListBean.getId());
        mContext.startActivity(intent);
      } else {
        Intent intent = new Intent(mContext, CourseSubscibeActivity.class);
        intent.putExtra("course_Id", courseTagListBean.getId());
        mContext.startActivity(intent);
      }
    }
  }

  @Override
  protected void initInject() {
    getFragmentComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_course_tag_;
  }

  @Override
  public void onRefresh() {
    // The loading view stays visible until showContent hides it and ends both refresh states.
    ivLoading.setVisibility(View.VISIBLE);
    mPresenter.getCourseTagListData("1", "100", id);
  }

  /**
   * Never reached in practice, because initializeData turns load-more off on the list.
   */
  @Override
  public void onLoadMore() {

  }

}
