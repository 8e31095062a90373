/*
 * Confirms and pays for a course order. initEventAndData reads the lesson time id ("key1"), the
 * class id ("key2") and the course detail bean from the intent, fills the summary views, and
 * builds a RoleAdapter of two prices (VIP, then audit) together with a PayDialog for the selected
 * price. Tapping the pay button shows that dialog, and its onPayStyle callback builds a
 * RequestBuyCourse that goes to the presenter, whose reply arrives in showContent. Request code 2
 * starts WXpayUtil and closes the screen; code 3 passes the response body to Pay.payV2, and
 * handlerAlipay then handles the outcome.
 */
package com.easemob.education.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.RoleAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.alipay.Pay;
import com.easemob.education.alipay.PayResult;
import com.easemob.education.model.http.request.RequestBuyCourse;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.presenter.im.OrderSubmitContract;
import com.easemob.education.presenter.main.OrderSubmitPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ToggleButton;
import com.easemob.education.widget.PayDialog;
import com.easemob.education.wxapi.WXpayUtil;
import com.easemob.education.wxapi.WxUtil;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderSubmitActivity extends RootActivity<OrderSubmitPresenter> implements OrderSubmitContract.View, CommomTitleView.OnClickByTitileAction, CompoundButton.OnCheckedChangeListener, View.OnClickListener, PayDialog.OnPayStyleListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.courseTitle)
    TextView courseTitle;
    @BindView(R.id.courseNum)
    TextView courseNum;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.classTime)
    TextView classTime;
    @BindView(R.id.xv_role)
    RecyclerView xv_role;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.totalPrice)
    TextView totalPrice;

    //标识
    private String extra_time;
    /**
     * Class id from the intent; an empty or null value means no class was chosen, which forces the
     * audit price and leaves the class id out of the order.
     */
    private String extra_data;
    private ResponseCourseDetail extra_responseCourseSubscribeDetail;
    private RoleAdapter roleAdapter;

    private PayDialog payDialog;
    /**
     * Handles the payment outcome for the Pay.payV2 call in showContent, which is given this
     * handler; msg.obj is cast to a Map of result fields, so any other message type would fail the
     * cast.
     */
    private Handler handlerAlipay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // On success, open search and course or teacher listing screens are finished, so
                // going back after the purchase skips them.
                if (TApplication.getInstance().allActivities != null) {
                    for (Activity activity : TApplication.getInstance().allActivities) {
                        if (activity instanceof SearchActivity
                                || activity instanceof MoreCourseActivity
                                || activity instanceof MoreTeacherActivity) {
                            activity.finish();
                        }
                    }
                }
                sendBroadcast(new Intent("buy_success"));
                Toast.makeText(mContext, "报名成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(mContext, "支付失败。", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initializeTitle();

        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        xv_role.setLayoutManager(ms);
        toggleButton.setChecked(true);
        toggleButton.setOnCheckedChangeListener(this);
        // Only the pay button is wired here; the dialog it opens is created later, in
        // initializeData.
        findViewById(R.id.paySoon).setOnClickListener(this);


        extra_time = getIntent().getStringExtra("key1");
        extra_data = getIntent().getStringExtra("key2");
        // Only an exactly empty string hides the price list; a null extra leaves it visible, but
        // the TextUtils.isEmpty check in initializeData still preselects the audit price for it.
        if ("".equals(extra_data)) {
            xv_role.setVisibility(View.GONE);
        }
        //课程详情
        extra_responseCourseSubscribeDetail = (ResponseCourseDetail) getIntent().getSerializableExtra("key_bean");

        // initializeData dereferences the bean without a null check, so the "key_bean" extra must
        // be present.
        initializeData(extra_responseCourseSubscribeDetail);
    }

    private void initializeData(ResponseCourseDetail extra_data) {
        courseTitle.setText(extra_data.getName());
        courseNum.setText("课时：" + extra_data.getCpList().size());
        teacherName.setText("讲师：" + extra_data.getTeacherInfo().getName());
        classTime.setText("上课时间：" + extra_data.getBegintime().replace("-", ".") + "-" + extra_data.getEndtime().replace("-", "."));
        //价格
        List<String> mDatas = new ArrayList<>();
        mDatas.add(extra_data.getVipPrice());//vip会员
        mDatas.add(extra_data.getAuditPrice());//旁听

        roleAdapter = new RoleAdapter(xv_role, mDatas,R.layout.item_role_);
        xv_role.setAdapter(roleAdapter);
        roleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                roleAdapter.switchSelectIndex(position);
                totalPrice.setText("￥" + roleAdapter.getItem(position));
                // Each tap replaces payDialog so that the dialog carries the same price as
                // totalPrice.
                payDialog=new PayDialog(OrderSubmitActivity.this,OrderSubmitActivity.this,roleAdapter.getItem(position));
            }
        });
        roleAdapter.notifyDataSetChanged();
        //不选班级只能旁听
        if (TextUtils.isEmpty(this.extra_data)) {
            roleAdapter.switchSelectIndex(1);
        }
        totalPrice.setText("￥" + roleAdapter.getSelectPrice());
        payDialog=new PayDialog(this,this,roleAdapter.getSelectPrice());
    }


    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "确认订单");
        titleView.setOnClickByTitileAction(this);
    }


    @Override
    public void showContent(JsonElement result, int req) {
        stateMain();
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                // A response that contains "errcode" counts as an error; its "msg" is shown when
                // present, and otherwise nothing is shown.
                if (jsonObject != null && !jsonObject.has("errcode")) {
                    switch (req) {
                        case 2:
                            // The screen closes right after the WeChat payment starts, so that
                            // payment's result is not handled in this activity.
                            new WXpayUtil(jsonObject, "pay");
                            finish();
                            break;
                        case 3:
                            if (roleAdapter != null && extra_responseCourseSubscribeDetail != null) {
                                Pay pay = new Pay(this);
                                // getString throws JSONException if "body" is missing; that is
                                // caught below and only printed, so the user sees no message.
                                pay.payV2(jsonObject.getString("body"), handlerAlipay);
                            }
                            break;
                    }
                } else if (jsonObject != null && jsonObject.has("msg")) {
                    Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(mContext, "购买失败。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggle only shows an ON/OFF toast; its state is not read when the order is built.
        Toast.makeText(this,"" + (isChecked ? "ON" : "OFF"),Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_submit_;
    }

    @Override
    public void onClick(View v) {
        //立即支付
        if(v.getId()==R.id.paySoon){
            if(payDialog!=null){
                payDialog.show();
            }
        }
    }

    @Override
    public void onPayStyle(int payway) {
        // Payment method 2 needs WeChat installed; returning here skips building the request and
        // showing the loading state.
        if (payway == 2 && !WxUtil.isWeixinAvilible(OrderSubmitActivity.this)) {
            Toast.makeText(mContext, "请下载微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBuyCourse request = new RequestBuyCourse();
        request.setFlag("1");
        request.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        // Without a class, the order uses type "1" and the course's audit price; with one, it uses
        // the class id, the adapter's selected grade and the selected price.
        if (TextUtils.isEmpty(extra_data)) {
            request.setType("1");
            request.setBalanceMoney(extra_responseCourseSubscribeDetail.getAuditPrice());
            request.setPrice(extra_responseCourseSubscribeDetail.getAuditPrice());
        } else {
            request.setCciId(extra_data);
            request.setType(roleAdapter.getSelectGrade() + "");
            request.setBalanceMoney(roleAdapter.getSelectPrice());
            request.setPrice(roleAdapter.getSelectPrice());
        }

        request.setCtiId(extra_time);//课时
        request.setCiId(extra_responseCourseSubscribeDetail.getId());//课程ID
        request.setBuyNumber("1");//数量
        request.setPayWay(payway + "");//支付宝 和微信
        // The "android" source is set only for payment method 3.
        if(payway==3){
            request.setSource("android");
        }
        // PayMoney is taken from the adapter selection in both branches above.
        request.setPayMoney(roleAdapter.getSelectPrice());//价格
        // The loading state stays until showContent calls stateMain.
        stateLoading();
        mPresenter.submitOrder(request);

    }
}
