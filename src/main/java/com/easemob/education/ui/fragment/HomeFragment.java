/*
 * Home screen that asks its presenter for banner, tag, course and teacher data, then builds the
 * banner and three lists as each result comes back through showContent, told apart by a flag from
 * 0 to 3. Clicks on the title bar, the "more" links, banner items and list items open other
 * activities, and targets that need a login send guests to mobile login instead. Each click
 * handler clears the inherited onclickTag and posts a delayed message to handlerClick, so further
 * clicks are ignored until that flag is set again. Pull-to-refresh reruns the same four requests,
 * and outside code can call refreshCourseData or resetNotification.
 */
package com.easemob.education.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.ClassLableAdapter;
import com.easemob.education.adapter.GoodCourseAdapter;
import com.easemob.education.adapter.HomeTeacherAdapter;
import com.easemob.education.adapter.OpenCourseAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.response.ResponseBanner;
import com.easemob.education.model.http.response.ResponseCourseShow;
import com.easemob.education.model.http.response.ResponseSuperTeacher;
import com.easemob.education.model.http.response.ResponseTags;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.HomeFragmentContract;
import com.easemob.education.presenter.main.HomeFragmentPresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.MoreCourseActivity;
import com.easemob.education.ui.activity.MoreTeacherActivity;
import com.easemob.education.ui.activity.NewsActivity;
import com.easemob.education.ui.activity.SearchActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.autobanner.Banner;
import com.easemob.education.view.autobanner.BannerType;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements HomeFragmentContract.View,
        BannerType.OnHomeBannerClickListener, View.OnClickListener,
        CommomTitleView.OnClickByTitileAction, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.banner_container)
    Banner banner_container;
    @BindView(R.id.banner_containerHand)
    Banner banner_containerHand;
    @BindView(R.id.xv_openCourse)
    RecyclerView xv_openCourse;
    @BindView(R.id.rv_ClassLable)
    RecyclerView rv_ClassLable;
    @BindView(R.id.rv_ClassicalCourse)
    RecyclerView rv_ClassicalCourse;
    @BindView(R.id.rv_More_Teacher)
    RecyclerView rv_More_Teacher;
    @BindView(R.id.re_More_Teacher)
    RelativeLayout re_More_Teacher;
    @BindView(R.id.tv_MoreCourse)
    TextView tv_MoreCourse;
    @BindView(R.id.tv_MoreTeacher)
    TextView tv_MoreTeacher;

    private OpenCourseAdapter openCourseAdapter;
    private GoodCourseAdapter mAdapter;
    private HomeTeacherAdapter moreTeacherAdapter;

    /**
     * Replaced with a new BannerType every time a banner response is rendered, bound to whichever
     * Banner view the rule selects.
     */
    private BannerType mBannerType;
    /**
     * Icon paths of the tag rows, in row order, fed to the horizontal tag list.
     */
    private List<String> resList;
    private ClassLableAdapter classLableAdapter;

    /**
     * Kept so the "more courses" link can pass the full tag set; it stays null until the tag
     * response arrives, and until then that link does nothing.
     */
    private ResponseTags responseTags;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Listeners and title are set up before getData so that results which arrive early find a
        // ready view.
        tv_MoreCourse.setOnClickListener(this);
        tv_MoreTeacher.setOnClickListener(this);
        initializeTitle();
        // The loading state stays on until the first showContent call clears it; load-more is
        // turned off because every list is filled in one request.
        refreshLayout.setLoading(true);
        refreshLayout.setLoad_More(false);
        refreshLayout.setOnRefreshListener(this);
        getData();
    }

    private void initializeTitle() {
        if(TApplication.getInstance().isHasNotification()) {
            titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx_hongdian, "");
        } else {
            titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
        }
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "在线课堂");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, R.drawable.sousuo, "");
        titleView.setOnClickByTitileAction(this);
    }

    /**
     * The presenter may not be injected yet when outside code calls this, so the call is skipped
     * in that case.
     */
    public void refreshCourseData() {
        if(mPresenter != null) {
            mPresenter.getCourseShowData(100,1);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Fires four independent requests; each one reports back through showContent with its own
        // flag (banner 0, courses 1, teachers 2, tags 3), in whatever order they finish.
        stateLoading();
        mPresenter.getBannerData(100, 1);
        mPresenter.getTagsData("1","100");
        mPresenter.getCourseShowData(100,1);
        mPresenter.getTeacherShowData(10, 1);
    }


    /**
     * The rule string picks the banner mode: 1 shows only the first image in the hand banner with
     * no movement or autoplay, 2 autoplays every image every 5000 ms, and 3 allows dragging
     * without autoplay. A rule outside 1 to 3 or an empty rule leaves both banners as they were,
     * and a non-numeric rule throws NumberFormatException.
     */
    private void initializeBanner(ResponseBanner res) {
        if(res.getImgs() != null && res.getImgs().size() != 0) {
            if(!TextUtils.isEmpty(res.getRule())) {
                switch (Integer.parseInt(res.getRule())) {
                    //type =  1手动  2 是自动滚动  3是多图拖动
                    case 1:
                        banner_container.setVisibility(View.GONE);
                        banner_containerHand.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = banner_containerHand.getLayoutParams();
                        // Height is width × 9 / 20 in integer math, so a screen 1080 px wide gives
                        // a banner 486 px tall.
                        params.height = (TApplication.getInstance().ScreenWidth * 9) / 20;
                        banner_containerHand.setLayoutParams(params);
                        mBannerType = new BannerType(this, banner_containerHand);
                        if(res.getImgs().size() != 0) {
                            banner_containerHand.setHandlerMove(false);
                            // Only the first image is passed, so manual mode always shows a single
                            // slide.
                            mBannerType.refreshData(res.getImgs().subList(0, 1));
                            banner_containerHand.isAutoPlay(false);
                        }
                        break;

                    case 2:
                        banner_container.setVisibility(View.VISIBLE);
                        banner_containerHand.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params3 = banner_container.getLayoutParams();
                        params3.height = (TApplication.getInstance().ScreenWidth * 9) / 20;
                        banner_container.setLayoutParams(params3);
                        mBannerType = new BannerType(this, banner_container);
                        banner_container.setHandlerMove(true);
                        mBannerType.refreshData(res.getImgs());
                        banner_container.setDelayTime(5000);
                        banner_container.isAutoPlay(true);
                        break;

                    case 3:
                        banner_container.setVisibility(View.VISIBLE);
                        banner_containerHand.setVisibility(View.GONE);
                        ViewGroup.LayoutParams params2 = banner_container.getLayoutParams();
                        params2.height = (TApplication.getInstance().ScreenWidth * 9) / 20;
                        banner_container.setLayoutParams(params2);
                        mBannerType = new BannerType(this, banner_container);
                        banner_container.setHandlerMove(true);
                        mBannerType.refreshData(res.getImgs());
                        banner_container.isAutoPlay(false);
                        break;

                }

            }
        } else {
            // With no images, three placeholder items with empty image and jump URLs keep the
            // banner at its usual size and autoplaying. Their empty jump URLs make
            // onBannerItemClick ignore taps on them.
            banner_container.setVisibility(View.VISIBLE);
            banner_containerHand.setVisibility(View.GONE);
            List<ResponseBanner.ImgsBean> nullRes = new ArrayList<>();
            ResponseBanner.ImgsBean imgsBean = new ResponseBanner().new ImgsBean();
            imgsBean.setImgUrl("");
            imgsBean.setJumpUrl("");
            ResponseBanner.ImgsBean imgsBean1 = new ResponseBanner().new ImgsBean();
            imgsBean1.setImgUrl("");
            imgsBean1.setJumpUrl("");
            ResponseBanner.ImgsBean imgsBean2 = new ResponseBanner().new ImgsBean();
            imgsBean2.setImgUrl("");
            imgsBean2.setJumpUrl("");
            nullRes.add(imgsBean);
            nullRes.add(imgsBean1);
            nullRes.add(imgsBean2);
            ViewGroup.LayoutParams params = banner_container.getLayoutParams();
            params.height = (TApplication.getInstance().ScreenWidth * 9) / 20;
            banner_container.setLayoutParams(params);
            banner_container.setHandlerMove(true);
            mBannerType = new BannerType(this, banner_container);
            mBannerType.refreshData(nullRes);
            banner_container.setDelayTime(5000);
            banner_container.isAutoPlay(true);
        }
    }

    @Override
    public void showContent(JsonElement data, int flag) {
        // Any response, whatever its flag, ends the loading state and stops both refresh
        // indicators, so the first reply to arrive removes the spinner.
        stateMain();
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        switch (flag) {
            case 0://banner
                if(data != null) {
                    // A null parse result is skipped here and for tags; the course and teacher
                    // branches pass the result on without that check.
                    ResponseBanner res = GsonParseUtils.parseJSON(data.toString(), ResponseBanner.class);
                    if(res != null) {
                        initializeBanner(res);
                    }
                }
                break;
            case 1://获取精品和公开课
                if(data != null) {
                    ResponseCourseShow res = GsonParseUtils.parseJSON(data.toString(), ResponseCourseShow.class);
                    initCourseShowAdapter(res);
                }
                break;
            case 2://获取名师
                if(data != null) {
                    ResponseSuperTeacher res = GsonParseUtils.parseJSON(data.toString(), ResponseSuperTeacher.class);
                    initTeacherShowAdapter(res);
                }
                break;
            case 3://获取标签
                if(data != null) {
                    responseTags = GsonParseUtils.parseJSON(data.toString(), ResponseTags.class);
                    if(responseTags != null) {
                        initCoursetag(responseTags);
                    }
                }
                break;
        }
    }

    private void initCoursetag(final ResponseTags res) {
        // Tags are shown as a horizontal row of icons; tapping one opens the course list with the
        // whole tag response and the tapped index as the starting tab.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_ClassLable.setLayoutManager(manager);
        resList = new ArrayList<>();
        // Builds the icon list in row order, so adapter position i matches rows.get(i) and the
        // index passed to MoreCourseActivity.
        for (int i = 0;i < res.getRows().size();i ++) {
            resList.add(res.getRows().get(i).getIconPath());
        }
        classLableAdapter = new ClassLableAdapter(rv_ClassLable, resList, R.layout.item_class_lable_);
        rv_ClassLable.setAdapter(classLableAdapter);
        classLableAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int pos) {
                Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
                intent.putExtra("key_bean",res);
                intent.putExtra("key1",pos);
                startActivity(intent);
            }
        });
        classLableAdapter.notifyDataSetChanged();
    }

    private void initCourseShowAdapter(ResponseCourseShow res) {
        // One course response fills two lists: rows whose address is 2 become open courses and
        // rows whose address is 3 become premium courses.
        xv_openCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        //公开课
        List<ResponseCourseShow.rowsBean> openCourse = spliteData(res, 2);
        openCourseAdapter = new OpenCourseAdapter(getActivity(),openCourse);
        xv_openCourse.setAdapter(openCourseAdapter);
        //精品课
        rv_ClassicalCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<ResponseCourseShow.rowsBean> goodCourse = spliteData(res, 3);
        mAdapter = new GoodCourseAdapter(rv_ClassicalCourse,goodCourse, R.layout.item_good_course_);
        rv_ClassicalCourse.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int pos) {
                // A null purchase flag means the course was not bought, so the preview/subscribe
                // screen opens; any other value opens the course detail. In both cases nothing
                // happens when the row has no course detail to take an id from.
                if(mAdapter.getItem(pos).getIsBuy() == null) {
                    if(mAdapter.getItem(pos).getCoursedetail() != null) {
                        Intent intent = new Intent(mContext, CourseSubscibeActivity.class);//展示预览界面
                        intent.putExtra("course_Id", mAdapter.getItem(pos).getCoursedetail().getId());
                        mContext.startActivity(intent);
                    }
                } else {//课程已购买，展示课程详情界面
                    if(mAdapter.getItem(pos).getCoursedetail() != null) {
                        Intent intent = new Intent(mContext, CourseDetailActivity.class);//已购买的课程详情
                        intent.putExtra("course_Id", mAdapter.getItem(pos).getCoursedetail().getId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 解析出公开课，精品课，
     * @param res 课程数据
     * @param type 2 公开课，3 精品课
     * @return 对应类型的课程
     */
    public List<ResponseCourseShow.rowsBean> spliteData(ResponseCourseShow res, int type) {
        // Keeps the rows whose address, parsed as an integer, equals type, in their original
        // order. For example, addresses "2", "3", "2" with type 2 return rows 0 and 2. A
        // non-numeric address throws NumberFormatException.
        List<ResponseCourseShow.rowsBean> courseShow = new ArrayList<>();
        for (int i = 0; i < res.getRows().size(); i++) {
            if(type == Integer.parseInt(res.getRows().get(i).getAddress())) {
                courseShow.add(res.getRows().get(i));
            }
        }
        return courseShow;
    }

    private void initTeacherShowAdapter(ResponseSuperTeacher res) {
        // Teachers are shown in a horizontal list; tapping a teacher opens that teacher's page
        // only for a logged-in user and opens mobile login otherwise.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_More_Teacher.setLayoutManager(manager);
        moreTeacherAdapter = new HomeTeacherAdapter(rv_More_Teacher, res.getRows(), R.layout.item_home_teacher_);
        rv_More_Teacher.setAdapter(moreTeacherAdapter);
        moreTeacherAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                if(TApplication.getInstance().isVisitLogin()) {
                    TeacherInfActivity.start(getActivity(), moreTeacherAdapter.getItem(position).gettId());
                } else {
                    LoginByMobileActivity.start(getActivity());
                }
            }
        });
    }

    @Override
    public void onBannerItemClick(int position, ResponseBanner.ImgsBean res) {
        // Shares the click gate with the other handlers: while onclickTag is false, every tap is
        // dropped, and a message to handlerClick is queued 1000 ms ahead.
        if(onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            if(res != null) {
                // The second check rejects URLs made only of whitespace, which pass the first; a
                // URL that is kept opens in whatever app handles ACTION_VIEW.
                if(!TextUtils.isEmpty(res.getJumpUrl()) && !TextUtils.isEmpty(res.getJumpUrl().trim())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(res.getJumpUrl()));
                    getActivity().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both "more" links behind the shared click gate.
        if(onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            switch (v.getId()) {
                case R.id.tv_MoreCourse://更多课程
                    // Does nothing until the tag response has arrived; the course list then opens
                    // at tab 0.
                    if(responseTags != null) {
                        Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
                        intent.putExtra("key_bean",responseTags);
                        intent.putExtra("key1",0);
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_MoreTeacher://更多名师
                    // The full teacher list needs a login; guests are sent to mobile login
                    // instead.
                    if(TApplication.getInstance().isVisitLogin()) {
                        startActivity(new Intent(getActivity(), MoreTeacherActivity.class));
                    } else {
                        LoginByMobileActivity.start(getActivity());
                    }

                    break;
            }
        }
    }

    @Override
    public void onClickLeft(View v) {
        // For a logged-in user, opens messages and then clears the red-dot title icon and the
        // application's notification state. Guests are sent to login and the dot stays.
        if(onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            if(TApplication.getInstance().isVisitLogin()) {
                //消息
                Intent intent1 = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent1);
                //清空消息提示
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
                TApplication.getInstance().setHasNotification(false);
                TApplication.getInstance().resetNotification();
            } else {
                LoginByMobileActivity.start(getActivity());
            }
        }
    }

    @Override
    public void onClickRight(View v) {
        // Search is login-gated in the same way as messages.
        if(onclickTag) {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
            if(TApplication.getInstance().isVisitLogin()) {
                //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
            } else {
                LoginByMobileActivity.start(getActivity());
            }

        }
    }



    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full initial load, including the loading state and all four
        // requests.
        getData();
    }

    public void resetNotification() {
        // titleView is null until the views are bound, so a call that comes earlier is ignored.
        // Otherwise the left icon is picked from the application's notification flag, as in
        // initializeTitle.
        if(titleView != null) {
            if(TApplication.getInstance().isHasNotification()) {
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx_hongdian, "");
            } else {
                titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.tx, "");
            }
        }
    }
}
