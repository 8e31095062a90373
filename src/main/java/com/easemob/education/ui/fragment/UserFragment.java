/*
 * Shows the account screen: avatar, nickname, ID, order and message totals, and menu rows that
 * open other screens. On start it wires click and pull-to-refresh listeners, shows a guest name
 * and default avatar, and, when a stored user exists, asks the presenter for profile and center
 * data. The presenter answers through showContent with a request code that decides whether the
 * profile or the totals are filled in. Filling the profile also shows or hides teacher-only rows
 * from the stored isTeacher value. Clicks are throttled by onclickTag, and they navigate only when
 * isVisitLogin is true; otherwise they open mobile login.
 */
package com.easemob.education.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.model.http.response.ResponseCenterData;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.UserFragmentContract;
import com.easemob.education.presenter.main.UserFragmentPresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.activity.BecomeTeacherActivity;
import com.easemob.education.ui.activity.CourseOffLineActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.MyGiftActivity;
import com.easemob.education.ui.activity.MyOrderListActivity;
import com.easemob.education.ui.activity.NewsActivity;
import com.easemob.education.ui.activity.SettingActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.easemob.education.ui.activity.UserInfActivity;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;

public class UserFragment extends BaseFragment<UserFragmentPresenter> implements UserFragmentContract.View, View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.userHead)
    RoundImageView userImg;//头像
    @BindView(R.id.tv_userName)
    TextView tv_userName;//用户名
    @BindView(R.id.id)
    TextView id;//id
    @BindView(R.id.re_person) RelativeLayout re_person;//个人信息
    @BindView(R.id.re_order) RelativeLayout re_order;//我的订单
    @BindView(R.id.re_gift) RelativeLayout re_gift;//收到的礼物
    @BindView(R.id.re_offline_course) RelativeLayout re_offline_course;//线下课程
    @BindView(R.id.re_news) RelativeLayout re_news;//消息
    @BindView(R.id.re_kefu) RelativeLayout re_kefu;//联系客服
    @BindView(R.id.re_setting) RelativeLayout re_setting;//设置
    @BindView(R.id.tv_becomeTeacher)
    ShadeButtom tv_becomeTeacher;//申请成为教师
    @BindView(R.id.orderNum)
    TextView orderNum;//订单数量
    @BindView(R.id.newsNum)
    TextView newsNum;//消息数量
    @BindView(R.id.keTime)
    TextView keTime;//客服时间

    String str="{\"associatedTotal\":5,\"position\":\"20180202184936\",\"port\":\"10002\",\"createTime\":\"2018-01-15 09:33:11\",\"authCode\":\"111\",\"phone\":\"\",\"count\":93,\"imagePath\":\"/image/357221D083BF45629FBF8062DD2603D6.jpg\",\"document_server\":\"203.0.113.1:2000\",\"sharing_server\":\"192.168.0.241:6662\",\"type\":\"英语,数学,语文\",\"id\":309,\"chatRoomId\":\"000000\",\"chat_file_server\":\"203.0.113.2:6660\",\"nickName\":\"王小明家长\",\"roomName\":\" 小学二年级语数辅导—李老师\",\"money\":100,\"nickNameT\":\"Demo\",\"sendFlag\":false,\"ss_server_port\":\"1900\",\"status\":0,\"openStyle\":\"0\",\"son\":\"{\\\"expenditure\\\":0,\\\"scale\\\":5,\\\"createTime\\\":\\\"2017-11-23 06:12:27\\\",\\\"phone\\\":\\\"00000000000\\\",\\\"imagePath\\\":\\\"/image/1511431513366.jpg\\\",\\\"status\\\":0,\\\"userPwd\\\":\\\"PASSWORD_PLACEHOLDER\\\",\\\"pid\\\":1007,\\\"roleName\\\":\\\"学生\\\",\\\"globalId\\\":527,\\\"level\\\":36,\\\"ticketId\\\":\\\"TICKET_ID_PLACEHOLDER\\\",\\\"onlineTime\\\":\\\"0\\\",\\\"email\\\":\\\"\\\",\\\"nickName\\\":\\\"王小明\\\",\\\"income\\\":0,\\\"agencyMoney\\\":0,\\\"money\\\":588.9,\\\"grade\\\":\\\"小学\\\",\\\"roleId\\\":5}\",\"phoneT\":\"33333333333\",\"globalId\":1873,\"levelDetailed\":\"四年级,三年级,二年级\",\"chat_server\":\"203.0.113.2:7000\",\"annotation_server\":\"203.0.113.2:7001\",\"startCount\":49,\"roomSynopsis\":\"<p>就读于武汉工程大学，拥有丰富的线上教育、培训、辅导经验，尤其擅长英语类辅导。</p><p>获得过海峡两岸口译大赛（二等级）</p><p>外研社英语辩论（一等奖）</p><p>曾经在培训机构担任过英语口译助教，对学生进行英语辅导教学，能够准确掌握教学内容以及进度。</p><p>善于与孩子打交道，有耐心有责任心。<br/></p>\",\"file_server\":\"203.0.113.3:1901\",\"ss_server_ip\":\"203.0.113.2\",\"courseware_file_server\":\"203.0.113.2:6661\",\"isAssistant\":false,\"mcu_ip_address\":\"203.0.113.2\"}";

    @Override
    protected void initInject() {

        getFragmentComponent().inject(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_;
    }
    @Override
    protected void initEventAndData() {
        // Start in the loading state; showContent clears it and the refresh spinner on every
        // response.
        refreshLayout.setLoading(true);
        refreshLayout.setLoad_More(false);
        refreshLayout.setOnRefreshListener(this);
        // This row is looked up in the host activity's view hierarchy rather than this fragment's
        // layout, so its clicks also reach onClick.
        getActivity().findViewById(R.id.li_UserInf).setOnClickListener(this);
        tv_becomeTeacher.setOnClickListener(this);
        re_person.setOnClickListener(this);
        re_order.setOnClickListener(this);
        re_gift.setOnClickListener(this);
        re_offline_course.setOnClickListener(this);
        re_news.setOnClickListener(this);
        re_kefu.setOnClickListener(this);
        re_setting.setOnClickListener(this);
        // The circle shape is set before any image loads, so both the default and the profile
        // avatar are drawn round.
        userImg.setType(RoundImageView.TYPE_CIRCLE);
        Glide.with(getActivity()).load("http://www.upload-server.example/uds/upload/default.jpg").centerCrop()
                .placeholder(R.drawable.bg_photo_normal_small)
                .into(userImg);
        // Placeholder guest name: Math.random() * 1000 is cast down to 0–999, so 0.4567 gives
        // 456.7 and the text "游客456".
        tv_userName.setText("游客"+(int) (Math.random() * 1000));
        id.setText("ID:--");
        // Profile and totals are requested only when a user is stored; otherwise the guest
        // placeholders stay on screen.
        getData();
    }

    public void getData(){
        // Stored user info gates both requests, and its id selects whose profile is fetched.
        if(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo()!=null){
         mPresenter.getUserData(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
         mPresenter.getCenterData();
        }
    }

    @Override
    public void showContent(JsonElement t, int requestCode) {
        // Both indicators are stopped before the content is checked, so an empty response still
        // ends the refresh.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if(t !=null){
            // Request code 0 carries the profile, parsed as ResponseLogin, and 1 carries the
            // center totals, parsed as ResponseCenterData; any other code is ignored.
            switch (requestCode){
                case 0:
                    ResponseLogin data= GsonParseUtils.parseJSON(t.toString(),ResponseLogin.class);
                    if(data!=null){
                        refreshUserInfo(data);
                    }
                    break;
                case 1:
                    if(t!=null){
                        ResponseCenterData centerData=GsonParseUtils.parseJSON(t.toString(),ResponseCenterData.class);
                        orderNum.setText(centerData.getOrdersTotal());
                        // The message count is shown with the suffix "条", so 3 becomes "3条"; the
                        // support hours are fixed text.
                        newsNum.setText(centerData.getMsgsTotal()+"条");
                        keTime.setText("工作日9：00-24：00");
                    }
                    break;
            }
        }
    }


    /**
     * Fills the header from the fetched profile, then applies the teacher or non-teacher layout
     * from the stored user's isTeacher value.
     */
    private void refreshUserInfo(ResponseLogin data){
        if(data!=null){
            // The avatar URL is the fixed upload prefix followed by the server's imagePath.
            Glide.with(getActivity()).load("http://www.upload-server.example/uds/upload/"+data.getImagePath()).centerCrop()
                    .placeholder(R.drawable.bg_photo_normal_small)
                    .into(userImg);
            tv_userName.setText(data.getNickName());
            id.setText("ID:"+data.getId());
            // The role comes from the stored user info, not from the fetched profile. A value of 0
            // hides the personal-info and gift rows and offers the become-teacher button. A value
            // of 1 does the reverse. Any other number leaves visibility unchanged.
            switch (Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getIsTeacher())){
                case 0://不是老师
                    re_person.setVisibility(View.GONE);
                    re_gift.setVisibility(View.GONE);
                    tv_becomeTeacher.setVisibility(View.VISIBLE);
                    break;
                case 1://是老师
                    re_person.setVisibility(View.VISIBLE);
                    re_gift.setVisibility(View.VISIBLE);
                    tv_becomeTeacher.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
        // Requesting center data again here means that one getData call produces two center-data
        // requests once the profile arrives.
        mPresenter.getCenterData();
    }

    @Override
    public void onClick(View v) {
    // Handles a click only while onclickTag is set. The flag is cleared at once and message 0 is
    // queued on handlerClick 1000 ms later. The throttle applies whether the click navigates or
    // sends the user to login.
    if(onclickTag){
        onclickTag=false;
        handlerClick.sendEmptyMessageDelayed(0,1000);
        // Without a login state, every tracked click opens mobile login instead of its target
        // screen.
        if(TApplication.getInstance().isVisitLogin()){
            switch (v.getId()){
                case R.id.li_UserInf:
                    // All three result-returning launches in this method use request code 6.
                    startActivityForResult(new Intent(getActivity(), UserInfActivity.class), 6);
                    break;
                case R.id.re_person:
                    // Personal info opens the user editor for non-teachers and the teacher
                    // profile, by stored tiId, for teachers.
                    switch (Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getIsTeacher())){
                        case 0://不是老师
                            startActivityForResult(new Intent(getActivity(), UserInfActivity.class), 6);
                            break;
                        case 1://是老师
                            TeacherInfActivity.start(getActivity(),TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getTiId());
                            break;
                        default:
                            break;
                    }
                    break;
                case R.id.re_order:
                    startActivity(new Intent(getActivity(), MyOrderListActivity.class));
                    break;
                case R.id.re_gift:
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    break;
                case R.id.re_offline_course:
                    startActivity(new Intent(getActivity(), CourseOffLineActivity.class));
                    break;
                case R.id.re_news:
                    startActivity(new Intent(getActivity(), NewsActivity.class));
                    break;
                case R.id.re_kefu:
                    // Customer service opens a dialog instead of a new screen.
                    AlertDialogManager.getInstance().showKeFuDialog(getActivity());
                    break;
                case R.id.re_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.tv_becomeTeacher://申请成为老师
                    startActivityForResult(new Intent(getActivity(), BecomeTeacherActivity.class), 6);
                    break;
            }
        }else{
            LoginByMobileActivity.start(getActivity());
        }
    }

    }
    /**
     * Callback contract with a single no-argument hook, onTelephone.
     */
    public interface OnTelephoneListen {
        void onTelephone();
    }
    @Override
    public void onRefresh() {
       // Pull-to-refresh repeats the same guarded fetch as the first load.
       getData();
    }
}
