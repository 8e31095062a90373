/*
 * Previews a course before it is bought. It requests the course detail, adding the user's id only
 * for a logged-in user. It then fills the cover, title, class time, prices, book list and teacher,
 * plus two horizontal selectable lists of classes and class times, and shows a description or plan
 * tab. Clicks on the teacher or the apply button need a loaded detail and a logged-in user;
 * visitors go to the mobile login screen. Applying needs a chosen time and hands the time id,
 * class id (or empty) and the whole detail to OrderSubmitActivity. Following the teacher reloads
 * the detail through showContent type 1.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.ApplyByDateAdapter;
import com.easemob.education.adapter.ApplyByTimeAdapter;
import com.easemob.education.adapter.BookAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.request.RequestCourseDetail;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.CourseSubscibeContract;
import com.easemob.education.presenter.main.CourseSubscibePresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.fragment.TabClassPlanFragment;
import com.easemob.education.ui.fragment.TabCourseDescriptionFragment;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.TabButtomClass;
import com.google.gson.JsonElement;

/**
 * 课程预览（未购买）：课程信息、讲师、选择班级和上课时间后报名
 */
public class CourseSubscibeActivity extends RootActivity<CourseSubscibePresenter> implements CourseSubscibeContract.View,
        CommomTitleView.OnClickByTitileAction, View.OnClickListener, TabButtomClass.OnTabClassIndexListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.img_cover)
    ImageView img_cover;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.classTime)
    TextView classTime;
    @BindView(R.id.coursePrice)
    TextView coursePrice;
    @BindView(R.id.rv_book)
    RecyclerView rv_book;
    @BindView(R.id.teacherLayout)
    View teacherLayout;
    @BindView(R.id.teacherHead)
    RoundImageView teacherHead;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.rv_date)
    RecyclerView rv_date;
    @BindView(R.id.rv_time)
    RecyclerView rv_time;
    @BindView(R.id.tabButtom)
    TabButtomClass tabButtom;
    @BindView(R.id.tv_apply)
    ShadeButtom tv_apply;

    /**
     * Parsed detail. It is null until loaded, and onClick and tab switching do nothing while it is
     * null.
     */
    private ResponseCourseDetail bean;
    /**
     * Both adapters are rebuilt on every detail load. Their getSelectId values feed the order
     * intent.
     */
    private ApplyByDateAdapter dateAdapter;
    private ApplyByTimeAdapter timeAdapter;
    private int tabIndex;

    /**
     * 讲师弹框中点击关注/取消关注
     */
    public interface OnAttentionRefreshListen {
        /**
         * Passed to the teacher dialog. Both implementations shown here send the follow request
         * and then wait for a type 1 reply.
         */
        void onAttentionRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_subscibe_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "课程详情");
        titleView.setOnClickByTitileAction(this);
        rv_book.setLayoutManager(horizontal());
        rv_date.setLayoutManager(horizontal());
        rv_time.setLayoutManager(horizontal());
        // Two tabs: index 0 shows the description, and any other index shows the class plan.
        tabButtom.initView(new String[]{"详情", "安排"});
        tabButtom.setOnTabSearchListen(this);
        teacherLayout.setOnClickListener(this);
        tv_apply.setOnClickListener(this);
        getData();
    }

    /**
     * A RecyclerView needs its own layout manager instance, so each call builds a fresh one.
     */
    private LinearLayoutManager horizontal() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    private void getData() {
        RequestCourseDetail request = new RequestCourseDetail();
        request.setId(getIntent().getStringExtra("course_Id"));
        // A visitor sends no user id, and the request still goes out with only the course id.
        if (TApplication.getInstance().isVisitLogin()) {
            request.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        }
        stateLoading();
        mPresenter.getCourseSubscribeData(request);
    }

    @Override
    public void showContent(JsonElement data, int type) {
        // Loading ends first. A null detail shows the error state, and a null follow reply shows
        // only a toast.
        stateMain();
        switch (type) {
            case 0://课程详情
                if (data != null) {
                    bean = GsonParseUtils.parseJSON(data.toString(), ResponseCourseDetail.class);
                    initializeData();
                } else {
                    stateError();
                }
                break;
            case 1://关注/取消关注后刷新讲师状态
                if (data != null) {
                    getData();
                } else {
                    Toast.makeText(mContext, "操作失败。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initializeData() {
        Glide.with(this).load("http://www.upload-host.example/uds/upload" + bean.getCoverImg())
                .placeholder(R.drawable.bg_photo_normal).into(img_cover);
        courseTitle.setText(bean.getName());
        classTime.setText("上课时间：" + bean.getBegintime().replace("-", ".") + "-" + bean.getEndtime().replace("-", "."));
        // Prices are joined as returned; for example, 199 and 99 give 会员￥199    旁听￥99.
        coursePrice.setText("会员￥" + bean.getVipPrice() + "    旁听￥" + bean.getAuditPrice());
        // Books are listed only when buy info is present; otherwise rv_book gets no adapter.
        if (bean.getBuyInfo() != null) {
            rv_book.setAdapter(new BookAdapter(rv_book, bean.getBuyInfo().getVipInfos(), R.layout.item_book_));
        }
        if (bean.getTeacherInfo() != null) {
            teacherName.setText(bean.getTeacherInfo().getName());
            Glide.with(this).load("http://www.upload-host.example/uds/upload/" + bean.getTeacherInfo().getHeadimg())
                    .placeholder(R.drawable.bg_photo_normal_small).into(teacherHead);
        }
        //班级
        dateAdapter = new ApplyByDateAdapter(rv_date, bean.getClassesList(), R.layout.item_apply_);
        dateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // A tap marks the item in the adapter, and getSelectId later reads that mark when
                // the user applies.
                dateAdapter.setSelect(position);
            }
        });
        rv_date.setAdapter(dateAdapter);
        //上课时间
        timeAdapter = new ApplyByTimeAdapter(rv_time, bean.getTimesList(), R.layout.item_apply_);
        timeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                timeAdapter.setSelect(position);
            }
        });
        rv_time.setAdapter(timeAdapter);
        // Replays the last tab, so a reload after following keeps the same view.
        setOnTabClassIndexListen(tabIndex);
    }

    @Override
    public void setOnTabClassIndexListen(int index) {
        // Stored before the null check, so a tab chosen during loading is applied once the data
        // arrives.
        tabIndex = index;
        if (bean == null) {
            return;
        }
        if (index == 0) {
            replace(R.id.fl_content, new TabCourseDescriptionFragment(bean.getDescription()));
        } else {
            replace(R.id.fl_content, new TabClassPlanFragment(bean));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the detail has loaded, since both actions read bean.
        if (bean == null) {
            return;
        }
        //游客先登录
        if (!TApplication.getInstance().isVisitLogin()) {
            LoginByMobileActivity.start(this);
            return;
        }
        // Only teacherLayout and tv_apply send clicks to this listener.
        switch (v.getId()) {
            case R.id.teacherLayout:
                AlertDialogManager.getInstance().showTeacherDescriptionDialog(this, bean.getTeacherInfo(), new OnAttentionRefreshListen() {
                    @Override
                    public void onAttentionRefresh() {
                        stateLoading();
                        // The result returns as showContent type 1, which reloads the detail on
                        // success.
                        mPresenter.doAttentionTeacher(bean.getTeacherInfo().getId(), bean.getTeacherInfo().getTwdId());
                    }
                });
                break;
            case R.id.tv_apply:
                // A class time must be chosen; the class itself may be left empty.
                if (timeAdapter.getSelectId() == null) {
                    Toast.makeText(mContext, "请选择上课时间。", Toast.LENGTH_SHORT).show();
                    return;
                }
                //不选班级只能旁听
                Intent intent = new Intent(this, OrderSubmitActivity.class);
                intent.putExtra("key1", timeAdapter.getSelectId());
                // An empty string, not null, marks that no class was chosen.
                intent.putExtra("key2", dateAdapter.getSelectId() == null ? "" : dateAdapter.getSelectId());
                // The whole detail travels in the intent, so ResponseCourseDetail must be
                // Serializable or Parcelable for this putExtra to compile.
                intent.putExtra("key_bean", bean);
                startActivity(intent);
                finish();//订单页付款成功后回到首页的课程表（它只关闭搜索、更多课程、更多老师）
                break;
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
