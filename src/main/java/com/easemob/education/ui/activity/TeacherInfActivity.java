/*
 * Shows one teacher's profile, courses and follow button. The teacher id comes from the intent;
 * when it matches the signed-in user's teacher id, follow is hidden and tag editing is offered
 * instead. Results arrive in showContent by type: type 0 fills the screen, while follow (1) and
 * tag edit (2) reload the whole profile on success. The screen is therefore redrawn from fresh
 * data instead of being patched. teacherInfo holds the latest profile and blocks clicks until it
 * is loaded.
 */
package com.easemob.education.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.TagAdapter;
import com.easemob.education.adapter.TeacherCourseAdapter;
import com.easemob.education.face.RefreshTeacherTagListen;
import com.easemob.education.model.http.response.ResponseTeacherInfo;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.TeacherInfoContract;
import com.easemob.education.presenter.main.TeacherInfoPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 讲师主页：讲师信息、课程、关注；讲师本人可编辑教学标签
 */
public class TeacherInfActivity extends RootActivity<TeacherInfoPresenter> implements TeacherInfoContract.View,
        CommomTitleView.OnClickByTitileAction, View.OnClickListener, RefreshTeacherTagListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.head)
    RoundImageView head;
    @BindView(R.id.tName)
    TextView tName;
    @BindView(R.id.doCourse)
    TextView doCourse;
    @BindView(R.id.tDescription)
    TextView tDescription;
    @BindView(R.id.rv_tag)
    RecyclerView rv_tag;
    @BindView(R.id.attention)
    ShadeButtom attention;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    /**
     * Teacher id from intent key key1; every presenter call on this screen uses it.
     */
    private String teacherId;
    //讲师本人的主页
    private boolean isSelf;
    /**
     * Latest parsed profile; null until the first type 0 result with data, and onClick and
     * onClickRight do nothing while it is null.
     */
    private ResponseTeacherInfo teacherInfo;

    /**
     * The id is stored under key1 and read back in initEventAndData.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TeacherInfActivity.class);
        intent.putExtra("key1", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_inf_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        teacherId = getIntent().getStringExtra("key1");
        // A null id gives false without a lookup; otherwise the stored user info from preferences
        // must exist, since its result is used directly.
        isSelf = teacherId != null && teacherId.equals(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId());
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "讲师主页");
        if (isSelf) {
            titleView.setTitleContent(CommomTitleView.Location.RIGHT, "编辑标签");
            // On the user's own profile there is no follow button, and the right title action
            // opens the tag editor instead.
            attention.setVisibility(View.GONE);
        }
        titleView.setOnClickByTitileAction(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Tags scroll in one horizontal row; courses use the default vertical list.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tag.setLayoutManager(manager);
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        attention.setOnClickListener(this);
        stateLoading();
        // The profile is requested here once; later reloads come only from showContent types 1 and
        // 2.
        mPresenter.getTeacherInfoData(teacherId);
    }

    @Override
    public void showContent(JsonElement data, int type) {
        stateMain();
        switch (type) {
            case 0://讲师信息
                if (data != null) {
                    teacherInfo = GsonParseUtils.parseJSON(data.toString(), ResponseTeacherInfo.class);
                    initializeData(teacherInfo);
                } else {
                    // A null profile shows the error state, and teacherInfo keeps its previous
                    // value.
                    stateError();
                }
                break;
            case 1://关注/取消关注
            case 2://编辑标签
                if (data != null) {
                    // Success reloads the whole profile instead of updating the follow text or
                    // tags in place, so the new state appears after that reload.
                    mPresenter.getTeacherInfoData(teacherId);
                } else {
                    Toast.makeText(mContext, "操作失败。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initializeData(ResponseTeacherInfo bean) {
        // The head image path is appended to a fixed upload base; the placeholder shows while the
        // image loads.
        Glide.with(this).load("http://www.upload-host.example/uds/upload/" + bean.getHeadimg())
                .placeholder(R.drawable.bg_photo_normal_small).into(head);
        tName.setText(bean.getName());
        // An empty or null lesson count shows as 0: null gives 已授0课时, and "12" gives 已授12课时.
        doCourse.setText("已授" + (TextUtils.isEmpty(bean.getTiDoitLessions()) ? "0" : bean.getTiDoitLessions()) + "课时");
        tDescription.setText(bean.getTeacherShort());
        // getTags reads the teacherInfo field, which showContent set to this same bean just before
        // the call.
        rv_tag.setAdapter(new TagAdapter(rv_tag, getTags(), R.layout.item_tag_));
        // An empty twdId means not followed, so the button offers follow with background style 0;
        // any other value shows unfollow with style 3.
        if (TextUtils.isEmpty(bean.getTwdId())) {
            attention.setText("关注TA");
            attention.changeBacground(0);
        } else {
            attention.setText("取消关注");
            attention.changeBacground(3);
        }
        rv_course.setAdapter(new TeacherCourseAdapter(rv_course, bean.getCourseInfoList(), R.layout.item_teacher_course_));
    }

    private List<String> getTags() {
        List<String> tags = new ArrayList<>();
        // Null or empty tags give an empty list, never null.
        if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.getTags())) {
            // The split does no trimming: "Java,Android" gives [Java, Android], while "Java,
            // Android" keeps a leading space on the second tag.
            tags.addAll(Arrays.asList(teacherInfo.getTags().split(",")));
        }
        return tags;
    }

    @Override
    public void onClick(View v) {
        if (teacherInfo != null) {
            stateLoading();
            // Only the follow button uses this listener; the current twdId is sent along and is
            // empty when the teacher is not yet followed.
            mPresenter.doAttentionTeacher(teacherId, teacherInfo.getTwdId());
        }
    }

    @Override
    public void refreshTeacherTag(String teacherTag) {
        stateLoading();
        // The edited tags arrive as one string and are sent with this screen's teacher id.
        mPresenter.editTeacherTag(teacherId, teacherTag);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        if (isSelf && teacherInfo != null) {
            // The dialog starts from the current tags, and because this activity is passed as its
            // listener, edits come back through refreshTeacherTag.
            AlertDialogManager.getInstance().showTeachInfoTagDialog(this, getTags(), this);
        }
    }
}
