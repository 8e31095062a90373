/*
 * Shows the message list for one course in a RecyclerView and lets the user post new messages and
 * toggle support on existing ones. The creator passes the course id, order type and an input bar
 * holding the text field and send button. initEventAndData wires the button, builds the adapter
 * and asks the presenter for the list. The presenter answers through showContent: it either fills
 * the adapter, or clears the input and reports the item count to OnLeaveNumberListen. A posted
 * message is inserted into the list locally right after the request is handed to the presenter.
 */
package com.easemob.education.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.Leavemessagedapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.model.http.request.RequestAddLeaveMsg;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.model.http.response.ResponseLeaveMsg;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.LeaveMessageContract;
import com.easemob.education.presenter.main.LeaveMessagePresenter;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.ShadeButtom;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns the message list but not the input bar, which lives in the creator's layout
 * and is only shown or hidden from here.
 */
@SuppressLint("ValidFragment")
public class TabLeaveMessageFragment extends BaseFragment<LeaveMessagePresenter> implements LeaveMessageContract.View,
        BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, Leavemessagedapter.OnSupportListen {

    @BindView(R.id.noData)
    TextView noData;
    @BindView(R.id.xv_message)
    RecyclerView xv_message;
    /**
     * Created in initAdapter; its items list is appended to by refreshAdapter and prepended to by
     * onClick.
     */
    private Leavemessagedapter mAdapter;
    /**
     * Both stay null with the no-arg constructor, and then no list request or post is made.
     */
    private String courseId, orderType;
    /**
     * Belongs to the caller's layout; leaveMsg and send are found inside it once, in the
     * constructor.
     */
    private LinearLayout leaveMesLayout;
    private EditText leaveMsg;
    private ShadeButtom send;
    private OnLeaveNumberListen onLeaveNumberListen;

    /**
     * Leaves every field null, so initEventAndData neither wires a send button nor loads any list.
     */
    public TabLeaveMessageFragment() {

    }

    /**
     * The passed layout must already contain leaveMsg and send, since they are looked up
     * immediately rather than in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public TabLeaveMessageFragment(String id, String orderType, LinearLayout leaveMesLayout, OnLeaveNumberListen onLeaveNumberListen) {
        this.courseId = id;
        this.onLeaveNumberListen = onLeaveNumberListen;
        this.orderType = orderType;
        this.leaveMesLayout = leaveMesLayout;
        leaveMsg = (EditText) leaveMesLayout.findViewById(R.id.leaveMsg);
        send = (ShadeButtom) leaveMesLayout.findViewById(R.id.send);
    }

    @Override
    protected void initEventAndData() {
        //系统重建的本页没有留言栏，随后由课程详情重新创建
        if (send != null) {
            send.setOnClickListener(this);
        }
        initAdapter();
        if (courseId != null) {
            // Fixed string arguments "1" and "10000" are passed as they stand; the reply is
            // handled in showContent.
            mPresenter.getMessageListData(courseId, "1", "10000");
        }
    }


    /**
     * The bar is shown only when isDisplay is true and orderType parses to 1; e.g. orderType "2"
     * or null gives GONE, and a non-numeric orderType throws NumberFormatException.
     */
    public void controlLeavMsgLayoutDisplay(boolean isDisplay) {
        if (isDisplay) {
            if (orderType == null)
                leaveMesLayout.setVisibility(View.GONE);
            else if (Integer.parseInt(orderType) == 1) {
                leaveMesLayout.setVisibility(View.VISIBLE);
            } else {
                leaveMesLayout.setVisibility(View.GONE);
            }

        } else {
            leaveMesLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Code 0 carries a list to parse and append, with null data ignored; code 1 follows a post;
     * any other code is ignored.
     */
    @Override
    public void showContent(JsonElement data, int code) {
        if (code == 0) {
            if (data != null) {
                ResponseLeaveMsg responseLeaveMsg = GsonParseUtils.parseJSON
                        (data.toString(), ResponseLeaveMsg.class);
                refreshAdapter(responseLeaveMsg.getRows());
            }
        } else if (code == 1) {
            // The text is cleared only here, not in onClick, so onClick can still read it after
            // sending.
            leaveMsg.setText("");
            // Reports the whole adapter size, which already includes the message inserted locally
            // by onClick.
            if (onLeaveNumberListen != null)
                onLeaveNumberListen.onleaveNumber(mAdapter.getItemsData().size());
        }
    }

    /**
     * Registered with the adapter in initAdapter, but clicks on a message do nothing.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {

    }

    /**
     * Must run before refreshAdapter or onClick, which both use mAdapter; the list starts empty.
     */
    public void initAdapter() {
        xv_message.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<ResponseCourseDetail.LeaveMsgBean> mEntities = new ArrayList<>();
        mAdapter = new Leavemessagedapter(xv_message, mEntities, R.layout.item_message_);
        mAdapter.setOnSupportListen(this);
        xv_message.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Hides the keyboard on any touch of the list; returning false leaves scrolling and clicks
        // to the RecyclerView.
        xv_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(getActivity());
                return false;
            }
        });


    }


    /**
     * Appends rather than replaces. An empty batch only shows noData and reports nothing. A
     * non-empty batch reports its own size, not the total: 5 fetched rows report 5 even if a local
     * post is already listed.
     */
    public void refreshAdapter(List<ResponseCourseDetail.LeaveMsgBean> messages) {
        if (messages.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            mAdapter.getItemsData().addAll(messages);
            mAdapter.notifyDataSetChanged();
            onLeaveNumberListen.onleaveNumber(messages.size());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_leave_message_;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void onClick(View v) {
        // An empty field only shows a toast; with courseId null a non-empty field does nothing.
        if (TextUtils.isEmpty(leaveMsg.getText().toString())) {
            Toast.makeText(mActivity, "请输入留言内容", Toast.LENGTH_SHORT).show();
        } else {
            if (courseId != null) {
                RequestAddLeaveMsg requestAddLeaveMsg = new RequestAddLeaveMsg();
                requestAddLeaveMsg.setCriId(courseId);
                requestAddLeaveMsg.setType("1");
                requestAddLeaveMsg.setUserType("1");
                requestAddLeaveMsg.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                requestAddLeaveMsg.setContent(leaveMsg.getText().toString());

                // The local copy below is added without waiting for the reply, with zero counts
                // and the current time.
                mPresenter.addMessage(requestAddLeaveMsg);
                // LeaveMsgBean is an inner class, so an enclosing ResponseCourseDetail instance is
                // needed to create it.
                ResponseCourseDetail.LeaveMsgBean add = new ResponseCourseDetail().new LeaveMsgBean();
                add.getSendUserInfo().setImagePath(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getImagePath());
                add.getSendUserInfo().setNickName(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName());
                add.setClmCreateTime(TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm"));
                add.setClmContent(leaveMsg.getText().toString());
                add.setUserType("1");
                add.setClmSupportTotal("0");
                add.setClmReplyTotal("0");
                // Index 0 puts the newest post at the top.
                mAdapter.getItemsData().add(0, add);
                mAdapter.notifyDataSetChanged();
                KeyboardUtil.hideKeyboard(getActivity());
                // The list is now non-empty, so the empty hint is hidden even if it was shown
                // earlier.
                noData.setVisibility(View.GONE);

            }

        }
    }

    /**
     * 点赞操作
     */
    @Override
    public void supportWork(String id, boolean isSupport) {
        // Sends "1" when supporting and "-1" when withdrawing; no item in the adapter is changed
        // here.
        RequestAddLeaveMsg requestAddLeaveMsg = new RequestAddLeaveMsg();
        requestAddLeaveMsg.setCriId(courseId);
        requestAddLeaveMsg.setClmId(id);
        requestAddLeaveMsg.setType("3");
        if (isSupport)
            requestAddLeaveMsg.setSupportTotal("1");
        else
            requestAddLeaveMsg.setSupportTotal("-1");
        requestAddLeaveMsg.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        mPresenter.supportMessage(requestAddLeaveMsg);
    }

    /**
     * Receives the batch size from refreshAdapter and the full list size from showContent.
     */
    public interface OnLeaveNumberListen {
        void onleaveNumber(int number);
    }
}
