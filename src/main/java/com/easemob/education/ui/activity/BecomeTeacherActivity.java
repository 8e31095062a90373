/*
 * Handles an application to become a teacher. On start it asks the presenter for the current
 * user's first page of up to ten applications. showContent with PageNo 1 then shows the form when
 * there is no application or the first one has any progress other than 0 or 1, shows the pending
 * panel for 0, and returns RESULT_OK and closes for 1. A form submitted from
 * BecomeTeacherSuccessLinearLayout goes through onApplayTeacher, and its reply arrives as PageNo
 * 0. Activity results are passed back to that form's ID-card control.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.http.request.RequestTeacherApply;
import com.easemob.education.model.http.request.RequestTeacherApplyList;
import com.easemob.education.model.http.response.ResponseTeacherApplyList;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.BecomeTeacherContract;
import com.easemob.education.presenter.main.BecomeTeacherPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.BecomeTeacherIngLinearLayout;
import com.easemob.education.view.BecomeTeacherSuccessLinearLayout;
import com.easemob.education.view.CommomTitleView;
import com.google.gson.JsonElement;

/**
 * 申请成为老师：未申请或未通过时填写申请表，审核中时显示审核中
 */
public class BecomeTeacherActivity extends RootActivity<BecomeTeacherPresenter> implements BecomeTeacherContract.View, CommomTitleView.OnClickByTitileAction, BecomeTeacherSuccessLinearLayout.OnApplyTeacherListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.applyLayout)
    View applyLayout;
    @BindView(R.id.becomeTeacherSuccess)
    BecomeTeacherSuccessLinearLayout becomeTeacherSuccess;
    @BindView(R.id.becomeTeacherIng)
    BecomeTeacherIngLinearLayout becomeTeacherIng;

    @Override
    protected int getLayout() {
        return R.layout.activity_become_teacher_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "申请成为老师");
        titleView.setOnClickByTitileAction(this);
        becomeTeacherSuccess.setOnApplyTeacherListen(this);
        RequestTeacherApplyList request = new RequestTeacherApplyList();
        // The user id comes from the login info stored in preferences; only page 1 of 10 rows is
        // requested.
        request.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        request.setRows("10");
        request.setPage("1");
        stateLoading();
        mPresenter.becomeTeacherState(request);
    }

    @Override
    public void onApplayTeacher(RequestTeacherApply mBean) {
        // Loading stays on screen until showContent arrives with PageNo 0.
        stateLoading();
        mPresenter.becomeTeacher(mBean);
    }

    /**
     * @param PageNo 0 提交申请，1 查询申请状态
     */
    @Override
    public void showContent(JsonElement data, int PageNo) {
        stateMain();
        // Any PageNo other than 0 is handled as the status query below.
        if (PageNo == 0) {
            if (data == null) {
                Toast.makeText(mContext, "提交申请失败。", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "提交申请成功，请等待审核。", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                // After a successful submit the pending panel replaces the form, without querying
                // the status again.
                showApply(false);
            }
            return;
        }
        // Null data leaves response null, which shows the form just like an empty list.
        ResponseTeacherApplyList response = data == null ? null : GsonParseUtils.parseJSON(data.toString(), ResponseTeacherApplyList.class);
        if (response == null || response.getRows().size() == 0) {
            showApply(true);
            return;
        }
        //进度：0 待审核，1 通过，2 未通过
        switch (response.getRows().get(0).getProgress()) {
            case "0":
                showApply(false);
                break;
            case "1":
                Toast.makeText(mContext, "您的申请已通过审核。", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                finish();
                break;
            default:
                Toast.makeText(mContext, "您的申请未通过审核，请修改后重新提交。", Toast.LENGTH_SHORT).show();
                showApply(true);
                break;
        }
    }

    //身份证照片由相册选取，结果交给身份证控件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with its request code, so filtering is left to the ID-card
        // control.
        becomeTeacherSuccess.getIcLayout().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Form and pending panel are shown one at a time: true shows the form and hides the panel, and
     * false does the reverse.
     */
    private void showApply(boolean apply) {
        applyLayout.setVisibility(apply ? View.VISIBLE : View.GONE);
        becomeTeacherIng.setVisibility(apply ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
