/*
 * Shows a course's class plan list and a header line that counts listeners and VIP members, both
 * taken from a ResponseCourseDetail given at construction. The constructor takes the cpList,
 * initEventAndData builds the header text with the listener count in orange, and initAdapter shows
 * the list. The fragment loads no data itself, and showContent is empty.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.ClassPlanListAdapter;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.presenter.im.CourseTableContract;
import com.easemob.education.presenter.main.CourseTablePresenter;
import com.easemob.education.ui.BaseFragment;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class TabClassPlanFragment extends BaseFragment<CourseTablePresenter> implements CourseTableContract.View {

    @BindView(R.id.rx_plan)
    RecyclerView rx_plan;
    @BindView(R.id.notification)
    TextView notification;

    private ClassPlanListAdapter adapter;
    private ResponseCourseDetail bean;
    /**
     * Starts as an empty list and is replaced by the bean's cpList; it may become null, which is
     * why initAdapter checks it.
     */
    private List<ResponseCourseDetail.CpListBean> traceList = new ArrayList<>(10);

    @SuppressLint("ValidFragment")
    public TabClassPlanFragment(ResponseCourseDetail bean) {
        if (bean != null) {
            this.bean = bean;
            traceList = bean.getCpList();
        }
    }

    /**
     * With this constructor bean stays null, so the header is left as the layout defines it and
     * the list stays empty.
     */
    public TabClassPlanFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_class_plan_;
    }

    @Override
    protected void initEventAndData() {
        if (bean != null) {
            SpannableString hintMsg;
            // Without buy info or VIP info the header falls back to zero counts.
            if (bean.getBuyInfo() != null &&
                    bean.getBuyInfo().getBuyTotal() != null &&
                    !"".equals(bean.getBuyInfo()) &&
                    bean.getBuyInfo().getVipInfos() != null) {
                // The text reads "N people are already attending, vip M people".
                hintMsg = new SpannableString("已有" + bean.getBuyInfo().getBuyTotal() + "人在听课，vip " + bean.getBuyInfo().getVipInfos().size() + "人");
            } else {
                hintMsg = new SpannableString("已有" + 0 + "人在听课，vip " + 0 + "人");
            }
            // The span begins after the two leading characters and ends 11 characters from the
            // end. That is the length of the tail when the VIP count has one digit: "已有25人在听课，vip
            // 3人" has length 15, so the span 2..4 colours "25".
            hintMsg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 2, hintMsg.length() - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notification.setText(hintMsg);
        }
        initAdapter();
    }

    private void initAdapter() {
        // A null cpList from the bean skips the adapter and leaves the list empty.
        if (traceList != null) {
            adapter = new ClassPlanListAdapter(getActivity(), traceList, false);
            rx_plan.setLayoutManager(new LinearLayoutManager(getActivity()));
            rx_plan.setAdapter(adapter);
        }
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showContent(JsonElement t, int pos) {

    }
}
