/*
 * Lists a course's class plan entries from a ResponseCourseDetail passed at construction, or shows
 * a "no data" text when the plan list is null or empty. initEventAndData only calls initAdapter,
 * which switches visibility between the two views. With a null bean neither view is touched, so
 * the layout's default visibility stays. The adapter gets true for its flag, where
 * TabClassPlanFragment passes false. showContent is empty, and a click only shows a toast.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.ClassPlanListAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.presenter.im.CourseTableContract;
import com.easemob.education.presenter.main.CourseTablePresenter;
import com.easemob.education.ui.BaseFragment;
import com.google.gson.JsonElement;

public class TabCourseFragment extends BaseFragment<CourseTablePresenter> implements CourseTableContract.View, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.rx_tab_course)
    RecyclerView rx_tab_course;
    @BindView(R.id.noData)
    TextView noData;

    private ClassPlanListAdapter mAdapter;
    private ResponseCourseDetail bean;

    public TabCourseFragment() {

    }

    @SuppressLint("ValidFragment")
    public TabCourseFragment(ResponseCourseDetail bean) {
        if (bean != null) {
            this.bean = bean;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_course_;
    }

    @Override
    protected void initEventAndData() {
        initAdapter();
    }

    /**
     * Visibility is set in both branches, so each call shows only one of the list or the no-data
     * text.
     */
    private void initAdapter() {
        if (bean != null) {
            if (bean.getCpList() != null && bean.getCpList().size() != 0) {
                mAdapter = new ClassPlanListAdapter(getActivity(), bean.getCpList(), true);
                rx_tab_course.setLayoutManager(new LinearLayoutManager(getActivity()));
                rx_tab_course.setAdapter(mAdapter);
                rx_tab_course.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                rx_tab_course.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showContent(JsonElement t, int pos) {

    }

    /**
     * Shows the toast "Entering the classroom." and does nothing else.
     */
    @Override
    public void onItemClick(View view, Object item, int position) {
        Toast.makeText(getActivity(), "进入教室。", Toast.LENGTH_SHORT).show();
    }
}
