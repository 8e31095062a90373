/*
 * Runs a live classroom screen for a student. Entry starts with a join request, and its result
 * (showContent type 0) wires up chat, the media control unit, the courseware and a heartbeat.
 * After that, native callbacks drive the video grids and icons through mcuCallBackResult,
 * videoCallBackReslt and blackBoardCallBackResult. The mcu, status units, user lists and the
 * per-user media map are shared state that those callbacks read and update. VIP upgrade and gift
 * payments each go out to the presenter and come back through showContent. finish() tears
 * everything down on every exit path: back, end-of-class timer, or a lost server connection.
 */
package com.easemob.education.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.alipay.Pay;
import com.easemob.education.alipay.PayResult;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.classroom.bean.UserEntity;
import com.easemob.education.classroom.control.HeartbeatController;
import com.easemob.education.classroom.control.VideoManager;
import com.easemob.education.classroom.inface.BlackBoardCallBack;
import com.easemob.education.classroom.inface.ClassStopCallBack;
import com.easemob.education.classroom.inface.McuCallBack;
import com.easemob.education.classroom.inface.OpenSharePicCallBack;
import com.easemob.education.classroom.inface.TeacherCloseVideoCallBack;
import com.easemob.education.classroom.inface.VideoCallBack;
import com.easemob.education.classroom.utils.GetMediaType;
import com.easemob.education.classroom.utils.McuUtils;
import com.easemob.education.classroom.utils.PduType;
import com.easemob.education.classroom.utils.UiType;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.jni.MediaType;
import com.easemob.education.jni.StatusCallbackUnit;
import com.easemob.education.jni.StatusControlUnit;
import com.easemob.education.jni.UserList;
import com.easemob.education.jni.UserMedia;
import com.easemob.education.mcu.yuvgl.MyGlsurface;
import com.easemob.education.mcu.yuvgl.YUVData;
import com.easemob.education.model.bean.CustomMessage;
import com.easemob.education.model.http.request.RequestBecomeVip;
import com.easemob.education.model.http.request.RequestBecomeVipPrice;
import com.easemob.education.model.http.request.RequestEntryRoom;
import com.easemob.education.model.http.request.RequestUserGift;
import com.easemob.education.model.http.response.ResponseEntryRoom;
import com.easemob.education.model.http.response.ResponseGiftList;
import com.easemob.education.model.http.response.ResponseVipPrice;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.RoomContract;
import com.easemob.education.presenter.main.RoomPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.fragment.BlackboardWritingFragment;
import com.easemob.education.ui.fragment.DragFragment;
import com.easemob.education.ui.fragment.TeacheringPlanImageFragment;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.view.FlowGroupView;
import com.easemob.education.view.MarqueeTextView;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.ShadeButtomBorde;
import com.easemob.education.view.ShadeEdittextBorde;
import com.easemob.education.widget.PayDialog;
import com.easemob.education.widget.broadcastReceiver.HeadsetReceiver;
import com.easemob.education.widget.broadcastReceiver.ScreenListenerController;
import com.easemob.education.wxapi.WXpayUtil;
import com.easemob.education.wxapi.WxUtil;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for its presenter and as the listener for clicks, media and video callbacks,
 * blackboard messages, class stop, picture sharing, payment style and input display, so most of
 * its logic runs as callbacks from other components.
 */
public class RoomActivity extends RootActivity<RoomPresenter> implements RoomContract.View, View.OnClickListener, McuCallBack, VideoCallBack,
        BlackBoardCallBack,
        ClassStopCallBack,
        OpenSharePicCallBack,
        PayDialog.OnPayStyleListen,
        ShadeEdittextBorde.OnDisplayListen,
        TeacherCloseVideoCallBack {
    /**
     * The three units are static and so shared by every instance and reachable through the static
     * getters below. They are created in initializeMCU, and onfinish nulls only mcu.
     */
    private static StatusCallbackUnit statusCallback;
    private static StatusControlUnit statusControlUnit;
    private static MediaControlUnit mcu;
    @BindView(R.id.sendButtom)
    TextView sendButtom;
    @BindView(R.id.inputContent)
    ShadeEdittextBorde inputContent;
    @BindView(R.id.view_main)
    LinearLayout mainView;
    @BindView(R.id.videoGridView)
    FlowGroupView videoGridView;
    @BindView(R.id.progressGridView)
    FlowGroupView progressGridView;
    @BindView(R.id.functionGridView)
    FlowGroupView functionGridView;
    @BindView(R.id.tingke)
    TextView tingke;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.share_black_rl)
    RelativeLayout shareBlackRl;
    @BindView(R.id.header_room)
    RelativeLayout headerRoom;
    @BindView(R.id.fuction)
    LinearLayout fuction;
    @BindView(R.id.black_board_writing)
    FrameLayout black_board_writing;
    @BindView(R.id.functionLayout)
    LinearLayout functionLayout;
    @BindView(R.id.only_receiving_audio)
    ShadeButtomBorde mOnlyReceivingAudio;
    @BindView(R.id.becomeVip)
    ShadeButtom becomeVip;
    private boolean pauseTag = false;
    private ResponseEntryRoom responseEntryRoom;
    private ResponseGiftList responseGiftList;
    private ResponseVipPrice responseVipPrice;
    private HeartbeatController heart;
    /**
     * Values read from the launching intent in initEventAndData; extral_IsVip is 0 or 1 there and
     * is set to 1 again by the purchase broadcast.
     */
    public String extral_RoomId, extral_CourseId, extral_Coursename;
    public int extral_IsVip;
    /**
     * The default is overwritten from extra "key4" before creatSelfMotionExit reads it; the value
     * must match the HH:mm pattern or no end-of-class timer is started.
     */
    private String extral_endTime = "21:53";
    /**
     * Taken from the "cameraState" extra and handed to VideoManager when the MCU is initialized.
     */
    public boolean extral_openCameraState;
    private VideoManager videoManager;
    /**
     * userEntities holds every user reported in the room; userEntitiesCamera holds the subset
     * reported with non-audio media. Both are created lazily by the MCU callbacks, so either may
     * be null early on.
     */
    private List<UserEntity> userEntities;
    private List<UserEntity> userEntitiesCamera;
    private Handler chatHandler;
    private BlackboardWritingFragment mBlackboardWritingFragment;
    private TeacheringPlanImageFragment teacheringPlanImageFragment;
    /**
     * Flipped only by toggleFullScreen; back and the back button leave full screen first instead
     * of closing.
     */
    boolean isFullScreen = false;
    private MarqueeTextView marqueeTextView;
    /**
     * Hides the chat bubble currently referenced by marqueeTextView after the delay chosen in the
     * chat handler, then drops the reference.
     */
    private Handler handlerDisplay = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (marqueeTextView != null) {
                marqueeTextView.setVisibility(View.GONE);
                marqueeTextView = null;
            }
        }
    };
    private CountDownTimer countDownTimer;//课程结束定时器
    private PayDialog payVipDialog;    //余额支付弹出框

    /**
     * The chosen pay style is kept because the server's order reply comes back later in
     * showContent, where type 2 reads moneyPaystyle and type 4 reads vipPaystyle.
     */
    private int moneyPaystyle, vipPaystyle;
    /**
     * Receives the Alipay result for a VIP purchase. On success it broadcasts "buy_success", which
     * broadcastReceiverVIP turns into the VIP interface.
     */
    private Handler vipHandlerAlipay = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            // The return value is ignored; only the status string decides the outcome.
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(mContext, "支付成功!", Toast.LENGTH_SHORT).show();
                RoomActivity.this.sendBroadcast(new Intent("buy_success"));
            } else {
                Toast.makeText(mContext, "支付失败。", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * The gift amount chosen in the gift dialog, kept so the Alipay success handler can announce
     * it in chat.
     */
    private String money;
    /**
     * Receives the Alipay result for a gift. On success, and only when user info exists, it writes
     * a type "50" chat message carrying the amount, addressed to the current teacher id.
     */
    private Handler giftHandlerAlipay = new Handler() {
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(mContext, "支付成功!", Toast.LENGTH_SHORT).show();
                if (TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo() != null) {
                    SocketManager.getInstance().writerMsg(extral_RoomId, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), SocketManager.roleId, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName(), "50", null, money, null, StatusCallbackUnit.getTeacherID()+"", null, money);
                }
            } else {
                Toast.makeText(mContext, "支付失败。", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Created and registered in initData, unregistered in onfinish; it stays null when the MCU
     * never reports a successful connection.
     */
    private BroadcastReceiver connectionReceiver;
    private DragFragment dragFragment;
    /**
     * Set from a 306 message (content 0 means true) and read before the student's own camera is
     * reopened.
     */
    boolean teacherCloseMyVideo = false;
    /**
     * Fired by the "buy_success" broadcast. It switches the screen to VIP mode and tells the room
     * through a 303 message to all. It then opens the student's camera, sending an open-media
     * request only when the mcu exists and is not audio-only; otherwise it only adds the local
     * camera tile.
     */
    BroadcastReceiver broadcastReceiverVIP = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            inputContent.setVisibility(View.VISIBLE);
            becomeVip.setVisibility(View.GONE);
            //当前课堂的vip状态设置为1
            extral_IsVip = 1;
            findViewById(R.id.handUp).setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("typeId", "303");
                jsonObject.put("sendUserId", Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            statusControlUnit.sendP2allMsg(jsonObject.toString(), jsonObject.toString().getBytes().length);

            if (mcu != null && !mcu.isOnlyReceivingAudio()) {
                videoManager.addSelfCameraVideo();
                UserMedia userMedia = new UserMedia();
                userMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                userMedia._mediaType = 1;
                mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, userMedia);
            } else {
                videoManager.addSelfCameraVideo2(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
            }
        }
    };


    /**
     * 老师Id，不成功显示为-1
     *
     * @return
     */
    public int getTeacherId() {
        if (statusCallback == null) {
            return -1;
        } else {
            return StatusCallbackUnit.getTeacherID();
        }
    }

    /**
     * 设置老师是否关闭了自己的视频
     *
     * @param teacherCloseMyVideo
     */
    public void setTeacherCloseMyVideo(boolean teacherCloseMyVideo) {
        this.teacherCloseMyVideo = teacherCloseMyVideo;
    }

    public VideoManager getVideoManager() {
        return videoManager;
    }

    public DragFragment getDragFragment() {
        return dragFragment;
    }

    /**
     * Toggles between the normal layout and full screen. Orientation is forced only when it
     * differs from the target, and the header and shared-board areas are resized to the
     * share_black_rl dimension or to match parent. VideoManager is told which layout applies
     * through resetMediaCode(true) for normal and false for full screen.
     */
    private void toggleFullScreen() {
        if (isFullScreen) {
            isFullScreen = false;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.share_black_rl));
            headerRoom.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.share_black_rl));
            shareBlackRl.setLayoutParams(layoutParams1);
            videoManager.resetMediaCode(true);
        } else {
            isFullScreen = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            headerRoom.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            shareBlackRl.setLayoutParams(layoutParams1);
            videoManager.resetMediaCode(false);
        }

    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("buy_success");
        registerReceiver(broadcastReceiverVIP, filter);
        ScreenUtils.setWindowStatusBarColor(this, getResources().getColor(R.color.gray_dark_dark_dark), false);
        findViewById(R.id.back).setOnClickListener(this);
        inputContent.setOnDisplayListen(this);
        sendButtom.setOnClickListener(this);
        findViewById(R.id.handUp).setOnClickListener(this);
        findViewById(R.id.gift).setOnClickListener(this);
        findViewById(R.id.chat).setOnClickListener(this);
        findViewById(R.id.refreshVideo).setOnClickListener(this);
        findViewById(R.id.fullVideo).setOnClickListener(this);
        findViewById(R.id.becomeVip).setOnClickListener(this);
        mOnlyReceivingAudio.setOnClickListener(this);
        // getExtras() must be non-null; every extra read below assumes the launching intent
        // carried a bundle.
        extral_RoomId = getIntent().getExtras().getString("room_Id");
        extral_CourseId = getIntent().getExtras().getString("key2");
        extral_Coursename = getIntent().getExtras().getString("key3");
        extral_endTime = getIntent().getExtras().getString("key4");
        extral_IsVip = getIntent().getExtras().getInt("key1");
        //判断是否显示VIP标识
        switch (extral_IsVip) {
            case 0://未开通vip
                inputContent.setVisibility(View.GONE);
                becomeVip.setVisibility(View.VISIBLE);
                findViewById(R.id.handUp).setVisibility(View.INVISIBLE);

                // The VIP price lookup needs a course id; without it payVipDialog is never built
                // and the becomeVip button does nothing.
                if (extral_CourseId != null) {
                    RequestBecomeVipPrice requestBecomeVipPrice = new RequestBecomeVipPrice();
                    requestBecomeVipPrice.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                    requestBecomeVipPrice.setCiId(extral_CourseId);
                    mPresenter.VipPriceList(requestBecomeVipPrice);

                }
                break;
            case 1://已开通vip
                findViewById(R.id.handUp).setVisibility(View.VISIBLE);
                inputContent.setVisibility(View.VISIBLE);
                becomeVip.setVisibility(View.GONE);
                break;

        }

        // Runs before the join request, so if the end time has already passed the activity
        // finishes before any network or MCU work starts.
        creatSelfMotionExit();

        extral_openCameraState = getIntent().getExtras().getBoolean("cameraState");
        videoManager = VideoManager.getInstance();
        videoManager.setRoomId(extral_RoomId);
        RequestEntryRoom requestEntryRoom = new RequestEntryRoom();
        requestEntryRoom.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestEntryRoom.setClassId(extral_RoomId);
        // Shows the loading state; showContent switches back with stateMain when any reply
        // arrives.
        stateLoading();
        mPresenter.UserJoinRoom(requestEntryRoom);
    }

    /**
     * 到下课时间自动结束课堂
     */
    private void creatSelfMotionExit() {
        Date systemDate = new Date();//当前时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowDate = simpleDateFormat.format(systemDate);

        String endDateTime = nowDate + " " + extral_endTime;
        Calendar calendare = Calendar.getInstance();
        try {
            calendare.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(endDateTime));
            long endTime = calendare.getTimeInMillis();
            long startTime = System.currentTimeMillis();
            if (endTime <= startTime) {
                finish();
            } else {
                startTimer(endTime, startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 定时任务
     *
     * @param endTime
     * @param startTime
     */
    private void startTimer(long endTime, long startTime) {
        long millisInFuture = endTime - startTime;
        countDownTimer = new CountDownTimer(millisInFuture, millisInFuture) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(mContext, "下课时间已到，教室关闭。", Toast.LENGTH_SHORT).show();
                finish();
            }
        };
        countDownTimer.start();
    }

    private HeadsetReceiver mHeadsetReceiver;
    private ScreenListenerController slc;

    /**
     * Called from the MCU's "connected" state, not from initEventAndData. It registers the headset
     * and connectivity receivers and starts the screen listener; onfinish unregisters all three.
     */
    private void initData() {
        mHeadsetReceiver = new HeadsetReceiver(RoomActivity.this);
        IntentFilter headsetIntentFilter = new IntentFilter();
        headsetIntentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(mHeadsetReceiver, headsetIntentFilter);


        /**
         * 监听网络切换状态
         */
        connectionReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Warns only when both network infos exist and neither is connected; it does not
                // leave the room.
                ConnectivityManager connectMgr = (ConnectivityManager) RoomActivity.this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetINfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mobNetInfo != null && wifiNetINfo != null) {
                    if (!mobNetInfo.isConnected() && !wifiNetINfo.isConnected()) {//断网了
                        Toast.makeText(RoomActivity.this, "您已断开Wifi连接，请连接Wifi网络后重新进入课堂。", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, filter);
        //屏幕打开
        slc = new ScreenListenerController(RoomActivity.this);
        // The listener removes itself on the first user-present event; the screen on and off
        // callbacks only log.
        slc.begin(new ScreenListenerController.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                slc.unregisterListener();
                Log.e("onUserPresent", "onUserPresent");
            }

            @Override
            public void onScreenOn() {
                Log.e("onScreenOn", "onScreenOn");

            }

            @Override
            public void onScreenOff() {
                Log.e("onScreenOff", "onScreenOff");
            }
        });
    }

    /**
     * 初始化聊天
     *
     * @param entryRoom
     */
    private void initializeChat(ResponseEntryRoom entryRoom) {
        SocketManager.getInstance().connectChatSocket(RoomActivity.this, entryRoom);
        chatHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Every message must carry a JSON string in obj; parse errors and missing keys
                    // are caught and logged, and the message is dropped.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    switch (msg.what) {
                        case 0:

                            if (functionGridView.getChildCount() == 0) {
                                break;
                            }

                            //在发送者对应的位置上显示消息内容
                            for (int i = 0; i < functionGridView.getChildCount(); i++) {
                                if ((int) functionGridView.getChildAt(i).getTag() == Integer.parseInt(jsonObject.getString("sendUserId"))) {
                                    View view = functionGridView.getChildAt(i);
                                    marqueeTextView = (MarqueeTextView) view.findViewById(R.id.room_Announcement);
                                    marqueeTextView.setVisibility(View.VISIBLE);
                                    marqueeTextView.setText(jsonObject.getString("content"));
                                    //设置停留的时间,1秒钟3个字，向上取整，至少5秒
                                    int sizeInt = marqueeTextView.getText().length();
                                    int sizeTime;
                                    if (sizeInt % 3 == 0) {
                                        sizeTime = sizeInt / 3;
                                    } else {
                                        sizeTime = sizeInt / 3 + 1;
                                    }
                                    int displaySeconds = sizeTime >= 5 ? sizeTime : 5;
                                    // marqueeTextView keeps only the latest bubble, and each
                                    // delayed message hides whatever the field refers to when it
                                    // fires.
                                    handlerDisplay.sendEmptyMessageDelayed(0, displaySeconds * 1000);
                                    break;
                                }

                            }

                            break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        SocketManager.getInstance().addChatAccpetHand(chatHandler);
    }

    /**
     * 初始化mcu
     *
     * @param entryRoom
     */
    private void initializeMCU(ResponseEntryRoom entryRoom) {
        // The user id comes from stored user info as a string, and the lines below parse it with
        // Integer.parseInt, so it must be numeric.
        mcu = new MediaControlUnit(RoomActivity.this, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), SocketManager.globleId, RoomActivity.this, RoomActivity.this);
        statusControlUnit = new StatusControlUnit();
        statusCallback = new StatusCallbackUnit(RoomActivity.this, Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), mcu, RoomActivity.this, RoomActivity.this, RoomActivity.this, RoomActivity.this, RoomActivity.this);
        videoManager.initInstance(RoomActivity.this, videoGridView, progressGridView, functionGridView, scrollView, mcu, statusCallback, extral_openCameraState);
        // VIP students get their own camera tile placed right away, before any media callback
        // arrives.
        if (extral_IsVip == 1) {
            videoManager.addSelfCameraVideo2(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
        }

        mcu.chageConnection(true);
        // Room id, role id and port are parsed from strings here; a non-numeric value throws and
        // stops the rest of the setup.
        mcu.create(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()), Integer.parseInt(entryRoom.getRoomInfo().getId()), Integer.parseInt(SocketManager.roleId), entryRoom.getMcu_ip_address(), Short.valueOf(entryRoom.getPort()), TApplication.getInstance());

        mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_CONNECT_MCU, null);
        mBlackboardWritingFragment = new BlackboardWritingFragment(mcu, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), entryRoom.getRoomInfo().getId());
        replace(R.id.black_board_writing, mBlackboardWritingFragment);
        dragFragment = new DragFragment();
        replace(R.id.drag_view, dragFragment);
    }

    public static MediaControlUnit getMcu() {
        return mcu;
    }

    public static void setMcu(MediaControlUnit mcu) {
        RoomActivity.mcu = mcu;
    }

    public static StatusCallbackUnit getStatusCallback() {
        return statusCallback;
    }

    public static void setStatusCallback(StatusCallbackUnit statusCallback) {
        RoomActivity.statusCallback = statusCallback;
    }

    /**
     * 初始化课件
     */
    public void initializeCoursePicture(String url) {
        teacheringPlanImageFragment = new TeacheringPlanImageFragment(url);
        teacheringPlanImageFragment.setRoomId(extral_RoomId);
        replace(R.id.black_board_picture, teacheringPlanImageFragment);
    }

    @Override
    public void showContent(JsonElement elements, int type) {
        stateMain();
        if (type == 0) {
            //进入课堂获取课堂数据
            if (elements != null) {
                responseEntryRoom = GsonParseUtils.parseJSON(elements.toString(), ResponseEntryRoom.class);
                if (responseEntryRoom != null) {
                    //设置听课人数
                    String size = "已有" + responseEntryRoom.getCourseBuyInfo().getBuyTotal() + "人在听课，VIP " + responseEntryRoom.getCourseBuyInfo().getVipTotal() + " 人";
                    int indextype = size.indexOf("人");
                    SpannableString msp = new SpannableString(size);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_dark_dark_dark)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 2, indextype, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tingke.setText(msp);
                    //配置聊天
                    initializeChat(responseEntryRoom);
                    //配置MCU
                    initializeMCU(responseEntryRoom);
                    //初始化授课课件
                    initializeCoursePicture(responseEntryRoom.getMcu_ip_address());
                }
                //加入成功后心跳包
                sendHeartBeat();
            }
        } else if (type == 1) {
            //礼品列表
            if (elements != null) {
                responseGiftList = GsonParseUtils.parseJSON(elements.toString(), ResponseGiftList.class);
            }

        } else if (type == 2) {
            //使用礼物
            if (elements != null) {
                try {
                    JSONObject jsonObject = new JSONObject(elements.toString());
                    switch (moneyPaystyle) {
                        case 2://微信
                            new WXpayUtil(jsonObject, "pay");
                            break;
                        case 3://支付宝
                            Pay alipay = new Pay(this);
                            alipay.payV2(jsonObject.getString("body"), giftHandlerAlipay);
                            break;

                        default:
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, "送礼失败。", Toast.LENGTH_SHORT).show();
            }

        } else if (type == 3) {
            //vip价格
            if (elements != null) {
                responseVipPrice = GsonParseUtils.parseJSON(elements.toString(), ResponseVipPrice.class);
                // The VIP dialog is created only here, so the becomeVip button and onPayStyle work
                // only after the price reply has arrived.
                payVipDialog = new PayDialog(this, this, responseVipPrice.getBlanceMoney());
            }
        } else if (type == 4) {
            //成为vip
            if (elements != null) {
                try {
                    JSONObject jsonObject = new JSONObject(elements.toString());
                    // A reply carrying "errcode" is an error. Its "msg" (or a generic word) is
                    // shown and payment is not started.
                    if (elements != null && jsonObject.has("errcode")) {
                        Object msg = "";
                        if (jsonObject.has("msg")) {
                            msg = jsonObject.get("msg");
                        } else {
                            msg = "错误";
                        }
                        Toast.makeText(mContext, msg + "", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    switch (vipPaystyle) {
                        case 2://微信
                            new WXpayUtil(jsonObject, "pay");
                            break;
                        case 3://支付宝
                            Pay alipay = new Pay(this);
                            alipay.payV2(jsonObject.getString("body"), vipHandlerAlipay);
                            break;

                        default:
                            break;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(mContext, "升级VIP失败。", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 进入房间后必须入房间心跳保持活跃状态。
     */
    public void sendHeartBeat() {
        heart = new HeartbeatController();
        heart.setParameter(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), "2", extral_RoomId);
        heart.startHeartBeat();
    }

    @Override
    public void onClick(View v) {
        // One-second click guard. While onclickTag is false every click is dropped; the flag is
        // cleared here and a message is queued on handlerClick 1000 ms later.
        if (!onclickTag) {
            return;
        } else {
            onclickTag = false;
            handlerClick.sendEmptyMessageDelayed(0, 1000);
        }
        switch (v.getId()) {
            case R.id.back:
                // 全屏的时候
                if (isFullScreen) {
                    toggleFullScreen();
                } else {
                    finish();
                }
                break;
            case R.id.handUp:
                //老师是否开课
                if (statusCallback == null || !StatusCallbackUnit.isStartClass() || StatusCallbackUnit.getTeacherID() == 0) {
                    Toast.makeText(mContext, "暂未开课。", Toast.LENGTH_SHORT).show();
                    break;
                }
                //向所有人发送举手消息
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", "1");
                    jsonObject.put("msgSendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    jsonObject.put("typeId", "30");
                    jsonObject.put("sendUserRole", SocketManager.roleId);
                    jsonObject.put("sendUsername", TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName());
                    jsonObject.put("sendUserImg", TApplication.getInstance().getAppComponent().getDataManager().getUserInfo().getImagePath());
                    jsonObject.put("sendUserId", TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());// 发送用户ID
                    jsonObject.put("roomId", extral_RoomId);
                    // Sent to everyone in the room with typeId 30; the length argument is the
                    // UTF-8 byte count, not the character count.
                    statusControlUnit.sendP2allMsg(jsonObject.toString(), jsonObject.toString().getBytes().length);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.sendButtom:
                // Blank or whitespace-only input is rejected and the box is cleared.
                if (!TextUtils.isEmpty(inputContent.getText().toString().trim())) {
                    String writer;
                    writer = inputContent.getText().toString().trim();
                    List<String> screenKeyWord = TApplication.getInstance().getScreenKeyWord();
                    // Each whole occurrence of a blocked keyword becomes a single "*". For
                    // example, keyword "abc" turns "xabcyabc" into "x*y*".
                    for (int i = 0; i < screenKeyWord.size(); i++) {
                        if (writer.contains(screenKeyWord.get(i))) {
                            writer = writer.replace(screenKeyWord.get(i), "*");
                        }
                    }
                    // The socket write result decides the toast; the text box is cleared and the
                    // keyboard hidden whether or not the send succeeded.
                    if (!SocketManager.getInstance().writerMsg(extral_RoomId, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), SocketManager.roleId, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName(), "0", writer, null, null, null, null, null)) {
                        Toast.makeText(this, "发送失败。", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "发送成功。", Toast.LENGTH_SHORT).show();
                    }
                    inputContent.setText("");

                    KeyboardUtil.hideKeyboard(this);
                } else {
                    inputContent.setText("");
                    Toast.makeText(mContext, "请输入文字。", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.gift:
                //老师未开课时提示
                if (statusCallback == null || !StatusCallbackUnit.isStartClass() || StatusCallbackUnit.getTeacherID() == 0) {
                    Toast.makeText(mContext, "暂未开课。", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Gift flow: the amount dialog reports money, then a pay dialog reports the style.
                // The UseGift request goes to the presenter, and showContent type 2 starts the
                // payment.
                AlertDialogManager.getInstance().showSendGiftDialog(this, new OnSendMoneyListen() {

                    @Override
                    public void sendMoney(String money) {
                        RoomActivity.this.money = money;
                        PayDialog PayDialog = new PayDialog(RoomActivity.this, new PayDialog.OnPayStyleListen() {

                            @Override
                            public void onPayStyle(int style) {
                                moneyPaystyle = style;
                                //判断是否安装微信
                                if (style == 2) {
                                    if (!WxUtil.isWeixinAvilible(RoomActivity.this)) {
                                        Toast.makeText(mContext, "请下载微信应用", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                RequestUserGift requestUserGift = new RequestUserGift();
                                requestUserGift.setSendUid(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                                requestUserGift.setClassId(extral_RoomId);
                                // The gift is addressed to the current teacher id, converted to a
                                // string.
                                requestUserGift.setReceiveUid(StatusCallbackUnit.getTeacherID() + "");
                                requestUserGift.setuType("2");
                                requestUserGift.setNumber("1");
                                requestUserGift.setMoney(RoomActivity.this.money);
                                requestUserGift.setPayWay(style + "");
                                // The "android" source field is set only for Alipay (style 3).
                                if (style == 3) {
                                    requestUserGift.setSource("android");
                                }
                                requestUserGift.setDesc("[收到礼物]" + TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName() + ":" + extral_Coursename);
                                mPresenter.UseGift(requestUserGift);
                            }
                        }, money);
                        PayDialog.show();

                    }

                });
                break;
            case R.id.chat:
                // Opens chat only after the join reply has provided room info.
                if (responseEntryRoom != null && responseEntryRoom.getRoomInfo() != null) {
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("room_Data", responseEntryRoom);
                    intent.putExtra("room_Id", extral_RoomId);
                    intent.putExtra("key1", extral_IsVip);
                    intent.putExtra("key2", extral_Coursename);
                    startActivity(intent);
                }
                break;
            case R.id.fullVideo:
                toggleFullScreen();
                break;
            case R.id.becomeVip:
                // The dialog is null until the VIP price reply has arrived, so early taps are
                // ignored.
                if (payVipDialog != null) {
                    payVipDialog.show();
                }
                break;
            case R.id.only_receiving_audio:
                // Available only once the class has started. The label shows the action the next
                // tap performs: audio-only when video is on, and the reverse.
                if (!StatusCallbackUnit.isStartClass()) {
                    break;
                }
                if (mcu.isOnlyReceivingAudio()) {
                    mOnlyReceivingAudio.changeText("只听音频");
                    mcu.setOnlyReceivingAudio(false);
                } else {
                    mOnlyReceivingAudio.changeText("开启视频");
                    mcu.setOnlyReceivingAudio(true);
                }

                // The second argument tells VideoManager whether the student is the current
                // hand-up user, whose video lives in the drag fragment rather than the grid.
                videoManager.OpenOrCloseVideo(mcu.isOnlyReceivingAudio(), dragFragment.getNowHandupUserId() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()) ? true : false);
                if (dragFragment != null && dragFragment.isAdded()) {
                    dragFragment.OpenOrCloseVideo(mcu.isOnlyReceivingAudio());
                }
                // Reports the new audio-only state to the teacher right after the change.
                send307Msg();
                break;
        }
    }

    /**
     * Teardown shared by every exit through finish(). Order: chat socket, end-of-class timer, then
     * the mcu is stopped and nulled, then the status unit, own camera, receivers and heartbeat.
     * Each step is null-guarded because finish can run before the join reply or the MCU
     * connection, for example when the end time has already passed.
     */
    private void onfinish() {
        SocketManager.getInstance().closeSocket();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mcu != null) {
            mcu.colseRenderer();
            mcu.setIsSendMsg(false);
            // The flag chooses between destroy and destroy2; the MCU disconnect callback clears it
            // before calling finish.
            if (mcu.getIsNotDeletPdu()) {
                mcu.destroy();
            } else {
                mcu.destroy2();
            }
            mcu.chageConnection(false);
            mcu.onDestroy();
            mcu = null;
        }
        if (statusCallback != null) {
            statusCallback.onDestroy();
        }
        if (videoManager != null) {
            videoManager.stopSelfCameraVideo();
        }
        // Receiver removal is wrapped because these are registered only after a successful MCU
        // connection; any failure here is only logged.
        try {
            if (mHeadsetReceiver != null) {
                unregisterReceiver(mHeadsetReceiver);
            }

            if (connectionReceiver != null) {
                unregisterReceiver(connectionReceiver);
            }

            if (slc != null) {
                slc.unregisterListener();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (heart != null) {
            heart.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the chat handler on return to the foreground, balancing the removal in
        // onPause.
        if (chatHandler != null) {
            SocketManager.getInstance().addChatAccpetHand(chatHandler);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (chatHandler != null) {
            SocketManager.getInstance().removeAccpetHand(chatHandler);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            toggleFullScreen();
        } else {
            finish();
        }
    }

    /**
     * Sends a point-to-point message to the teacher with typeId LIBPDU_OPENED_BANSHU and the
     * student's id; it is triggered by the blackboard's "send108Msg" command and needs
     * statusControlUnit to exist.
     */
    void getBANSHU() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("content", TApplication.getInstance());
            obj.put("typeId", PduType.LIBPDU_OPENED_BANSHU);
            obj.put("sendUserId", Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int teacherId = StatusCallbackUnit.getTeacherID();
        statusControlUnit.sendP2pMsg(teacherId, obj.toString(), obj.toString().getBytes().length);

    }

    @Override
    public void finish() {
        onfinish();
        super.finish();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the start of initEventAndData; the other receivers are
        // released in onfinish.
        unregisterReceiver(broadcastReceiverVIP);
        super.onDestroy();

    }

    /**
     * Makes sure the 304 notice to the teacher is sent only once per activity instance, on the
     * first existing-media report.
     */
    boolean isFrist = true;
    /**
     * Maps user id to that user's combined media type. It holds only ids of at least 1 with a
     * non-zero type, and it is read to draw the audio and video icons.
     */
    private Map mediaMap = new HashMap();

    /**
     * Updates one user's media state and redraws the icons. Ids below 1 are ignored. Adding stores
     * the first type seen or merges with mediaTypeReset, dropping the entry when the result is 0.
     * Removing with CLEAR_MEDIA deletes the user outright; any other removal merges and drops the
     * entry unless the result is above 0.
     */
    void changeMap(int userId, int mediaType, boolean isAdd) {
        if (userId < 1) {
            return;
        }
        if (isAdd) {
            //没有记录则直接保存，否则叠加媒体类型，结果为0时移除该用户
            Object o = mediaMap.get(userId);
            if (o == null) {
                mediaMap.put(userId, mediaType);
            } else {
                mediaType = mediaTypeReset((int) o, mediaType, isAdd);
                if (mediaType != 0) {
                    mediaMap.put(userId, mediaType);
                } else {
                    mediaMap.remove(userId);
                }
            }

        } else {
            if (mediaType == MediaType.CLEAR_MEDIA) {//离开课堂
                mediaMap.remove(userId);
                resetMediaIcon(userId, MediaType.CLEAR_MEDIA);
                return;
            }
            Object o = mediaMap.get(userId);
            if (o != null) {
                mediaType = mediaTypeReset((int) o, mediaType, isAdd);
                if (mediaType > 0) {
                    mediaMap.put(userId, mediaType);
                } else {
                    mediaMap.remove(userId);
                }
            }

        }

        // A user with no entry is drawn with type 0, which falls into the both-off icon branch.
        resetMediaIcon(userId, mediaMap.get(userId) == null ? 0 : (int) mediaMap.get(userId));

    }

    /**
     * Sets the icons on every function tile whose tag parses to userId. COMMON_MEDIA shows both
     * on, COMMON_VIDEO only video, COMMON_AUDIO only voice; any other value, including 0 and
     * CLEAR_MEDIA, shows both off. Tags must be numeric because they are parsed with
     * Integer.parseInt.
     */
    private void resetMediaIcon(int userId, int mediaType) {
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            View item = functionGridView.getChildAt(i);
            if (userId == Integer.parseInt(item.getTag().toString())) {
                ImageView openVideo = (ImageView) item.findViewById(R.id.openVideo);
                ImageView openVoice = (ImageView) item.findViewById(R.id.openVoice);
                if (mediaType == MediaType.COMMON_MEDIA) {
                    openVideo.setBackground(getResources().getDrawable(R.drawable.video));
                    openVoice.setBackground(getResources().getDrawable(R.drawable.voice));
                } else if (mediaType == MediaType.COMMON_VIDEO) {
                    openVideo.setBackground(getResources().getDrawable(R.drawable.video));
                    openVoice.setBackground(getResources().getDrawable(R.drawable.voiceoff));
                } else if (mediaType == MediaType.COMMON_AUDIO) {
                    openVideo.setBackground(getResources().getDrawable(R.drawable.videooff));
                    openVoice.setBackground(getResources().getDrawable(R.drawable.voice));
                } else {
                    openVideo.setBackground(getResources().getDrawable(R.drawable.videooff));
                    openVoice.setBackground(getResources().getDrawable(R.drawable.voiceoff));
                }
            }

        }
    }

    /**
     * Merges media types. Adding the same type, or adding to COMMON_MEDIA, keeps the old value;
     * otherwise the two are summed. Removing the same type, or removing COMMON_MEDIA, gives 0.
     * Removing a part from COMMON_MEDIA gives COMMON_MEDIA minus that part. Every other removal
     * keeps the old value; for example, removing COMMON_AUDIO from COMMON_VIDEO leaves
     * COMMON_VIDEO.
     */
    int mediaTypeReset(int oldType, int newType, boolean isAdd) {
        if (isAdd) {
            if (oldType == newType || oldType == MediaType.COMMON_MEDIA) {
                return oldType;
            } else {
                return oldType += newType;
            }
        } else {
            if (newType == oldType || newType == MediaType.COMMON_MEDIA) {
                return 0;
            } else if (oldType == MediaType.COMMON_MEDIA) {
                return oldType -= newType;
            }
        }
        return oldType;
    }

    /**
     * 回调数据处理函数
     */
    @Override
    public void mcuCallBackResult(CustomMessage customMessage) {
        switch (customMessage.getWhat()) {
            case UiType.K12MCU2UI_HAND_UP:
                Toast.makeText(this, "0", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_HAND_DOWN:
                Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_NEW_M_COMING: { //用户开启媒体
                // Video is handled only when the class has started, the user id is non-zero, the
                // media is not audio-only and the user list is known; every other case still
                // updates the media map at the end.
                if (StatusCallbackUnit.isStartClass() && customMessage.getArg1() != 0 && customMessage.getArg2() != MediaType.COMMON_AUDIO
                        && userEntities != null && userEntities.size() != 0) {
                    if (userEntitiesCamera == null) {
                        userEntitiesCamera = new ArrayList<>();
                    }
                    UserEntity userEntity = new UserEntity(customMessage.getArg1(), customMessage.getArg2());
                    userEntitiesCamera.add(userEntity);
                    //排除老师和当前举手上台的人
                    if (customMessage.arg1 != StatusCallbackUnit.getTeacherID() && dragFragment != null && dragFragment.getNowHandupUserId() != customMessage.arg1) {
                        boolean tag = false;
                        for (int i = 0; i < videoGridView.getChildCount(); i++) {
                            if (customMessage.arg1 == Integer.parseInt(videoGridView.getChildAt(i).getTag().toString())) {
                                tag = true;
                                if (!mcu.isOnlyReceivingAudio()) {
                                    if (customMessage.arg1 == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                                        // A tile's background serves as a placeholder; clearing it
                                        // on the student's own tile marks the camera as live.
                                        videoGridView.getChildAt(i).setBackground(null);
                                    }
                                }
                                break;
                            }
                        }
                        if (!tag) {
                            videoManager.addCameraVideo(userEntity, true, false);
                        } else {
                            videoManager.orderByCamera();
                        }
                        if (customMessage.arg1 != Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                            videoOrder(userEntity.getUserId(), true);
                        }
                    }

                    UserMedia userMedia = new UserMedia();
                    userMedia._userid = userEntity.getUserId();
                    // When the student is the current hand-up user, their camera is moved into the
                    // drag fragment and the grid logic is skipped.
                    if(dragFragment.getNowHandupUserId()==customMessage.arg1&&customMessage.arg1==Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())){
                        dragFragment.promoteCameraVideo(Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
                        changeMap(customMessage.getArg1(), customMessage.getArg2(), true);
                        return;
                    }
                    // For a single-type stream from another user, the stream is requested (unless
                    // audio-only) and the user is recorded as having video.
                    if (userEntity.getUserType() != MediaType.COMMON_MEDIA && userEntity.getUserId() != Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        if (!mcu.isOnlyReceivingAudio()) {
                            userMedia._mediaType = userEntity.getUserType();
                            mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_GET_VIDEO, userMedia);
                        }
                        //本地保存有视频的用户ID
                        mcu.addHasVideoMedia(userMedia._userid);
                    } else {
                        // These returns leave the case early, so the changeMap call at the end of
                        // the case does not run for them.
                        if (userEntity.getUserType() > MediaType.COMMON_MEDIA) {
                            return;
                        }
                        if (userEntity.getUserId() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())&&dragFragment.getNowHandupUserId()!=customMessage.arg1) {
                            if (videoManager != null) {
                                videoManager.addSelfCameraVideo();
                            }
                            changeMap(customMessage.getArg1(), customMessage.getArg2(), true);
                            return;
                        }
                        // A combined type is split into its component types, and each one is
                        // requested separately from the MCU.
                        int[] contais = GetMediaType.getContais(userEntity.getUserType());
                        for (int i = 0; i < contais.length; i++) {
                            if (!mcu.isOnlyReceivingAudio()) {
                                if (!mcu.isOnlyReceivingAudio()) {
                                    userMedia._mediaType = contais[i];
                                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_GET_VIDEO, userMedia);
                                }
                                mcu.addHasVideoMedia(userMedia._userid);
                            }
                        }
                    }
                }
                changeMap(customMessage.getArg1(), customMessage.getArg2(), true);
                break;
            }
            case UiType.K12MCU2UI_CLOSE_MEDIA: { //关闭一组某类型媒体
                Log.e("K12MCU2UI_CLOSE_MEDIA", "customMessage.getArg1()=" + customMessage.getArg1() + "");
                // Audio-only closures skip the grid work and only change the icon state through
                // changeMap.
                if (customMessage.getArg2() != MediaType.COMMON_AUDIO) {
                    if (customMessage.getArg1() == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        videoManager.stopSelfCameraVideo2();
                    }
                    videoManager.closeCameraVideo(new UserEntity(customMessage.getArg1(), customMessage.getArg2()), false);
                    if (customMessage.arg1 != Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                        videoOrder(customMessage.getArg1(), false);
                    }
                    // Drops the user from the camera list and from the mcu's has-video set.
                    for (int i = 0; userEntitiesCamera != null && i < userEntitiesCamera.size(); i++) {
                        if (userEntitiesCamera.get(i).getUserId() == (customMessage.getArg1())) {
                            UserEntity userEntity = userEntitiesCamera.remove(i);
                            if (mcu != null && userEntity != null) {
                                mcu.removeVideoMedia(userEntity.getUserId());
                            }
                        }
                    }
                    //当前离开人员是上台人员，移除对应的view
                    if (dragFragment != null && dragFragment.isAdded()) {
                        dragFragment.checkLeave(customMessage.getArg1(), false);
                    }
                }
                //处理摄像头音视频状态
                changeMap(customMessage.getArg1(), customMessage.getArg2(), false);
                break;
            }
            case UiType.K12MCU2UI_USER_ENTER_ROOM: { //有新用户进入
                if (userEntities == null) {
                    userEntities = new ArrayList<>();
                }
                UserEntity userEntity = new UserEntity(customMessage.getArg1(), customMessage.getArg2());
                userEntities.add(userEntity);
                // Teacher and id 0 entries are tracked but get no profile lookup, so no tile is
                // built for them.
                if (customMessage.arg1 != StatusCallbackUnit.getTeacherID() && customMessage.getArg1() != 0) {
                    videoManager.getUserInfo(customMessage.arg1, userEntity);
                }
                break;
            }
            case UiType.K12MCU2UI_USER_LEAVE_ROOM: //有用户离开
                if (userEntities != null) {
                    // With one user left, both lists are emptied without checking who left;
                    // otherwise entries matching the leaving id are removed.
                    if (userEntities.size() == 1) {
                        userEntities.clear();
                        if (userEntitiesCamera != null) {
                            userEntitiesCamera.clear();
                        }
                    } else {

                        if (userEntities != null) {
                            for (int i = 0; i < userEntities.size(); i++) {
                                if (userEntities.get(i).getUserId() == (customMessage.getArg1())) {
                                    userEntities.remove(i);
                                }
                            }
                        }

                        if (userEntitiesCamera != null) {
                            for (int i = 0; i < userEntitiesCamera.size(); i++) {
                                if (userEntitiesCamera.get(i).getUserId() == (customMessage.getArg1())) {
                                    userEntitiesCamera.remove(i);
                                }
                            }
                        }
                    }

                    // The tile is closed only when a user list exists; the drag fragment and media
                    // map are updated regardless.
                    videoManager.closeCameraVideo(new UserEntity(customMessage.getArg1(), customMessage.getArg2()), true);
                }

                //当前离开人员是上台人员，移除对应的view
                if (dragFragment != null && dragFragment.isAdded()) {
                    dragFragment.checkLeave(customMessage.getArg1(), true);
                }

                //清除该用户的媒体状态
                changeMap(customMessage.getArg1(), MediaType.CLEAR_MEDIA, false);
                break;
            case UiType.K12MCU2UI_OPEN_USER_MEDIA_STATE:
                Toast.makeText(this, "6", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_DISCONNECT_FROM_MCU:
                // Tells onfinish which destroy path to use, then leaves the room.
                mcu.isNotDeletPdu(false);
                Toast.makeText(this, "手机有点累了，请点击设置-开启语言模式，继续上课吧", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case UiType.K12MCU2UI_USER_MEDIA_DEV_INFO:
                Toast.makeText(this, "8", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_USER_LIST: { //用户列表
                // The user list comes from static arrays on UserList; user and user_type are read
                // in parallel, index for index.
                int[] users = UserList.user;
                int[] users_type = UserList.user_type;
                if (users != null && users_type != null && users.length != 0 && users.length != 0) {
                    if (userEntities == null) {
                        userEntities = new ArrayList<>();
                    }
                    for (int i = 0; i < users.length; i++) {
                        UserEntity userEntity = new UserEntity(users[i], users_type[i]);
                        userEntities.add(userEntity);
                        //过滤掉老师
                        if (users[i] != StatusCallbackUnit.getTeacherID()) {
                            if (users[i] != 0) {
                                videoManager.getUserInfo(users[i], userEntity);
                            }
                        }
                    }
                }
                break;
            }
            case UiType.K12MCU2UI_PLAY_PROGRESS:
                Toast.makeText(this, "10", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_CONNECT2MCU_STATE: //网络连接状态
                switch (customMessage.getArg1()) {
                    // Losing the server connection closes the room through finish and its
                    // teardown.
                    case 0: //与服务器断开网络
                        Toast.makeText(this, "网络不稳，与服务器连接中断，请联系管理员", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case 1: //网络连接成功
                        // On connect, a VIP student whose class is already running reopens their
                        // own video, then the receivers in initData are registered.
                        if (extral_IsVip == 1) {
                            if (statusCallback != null && StatusCallbackUnit.isStartClass()) {
                                UserMedia userMedia = new UserMedia();
                                userMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                                userMedia._mediaType = MediaType.COMMON_VIDEO;
                                mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, userMedia);
                            }
                        }
                        initData();
                        break;
                    default:
                        break;
                }
                break;
            case UiType.K12MCU2UI_EXIST_MEDIA_INFO: {
                // Media that was already live when the student joined is handled like a new
                // stream: a tile is added, the stream is requested, and the user is recorded as
                // having video.
                if (StatusCallbackUnit.isStartClass() && customMessage.getArg1() != 0 && customMessage.getArg2() != MediaType.COMMON_AUDIO) {
                    if (userEntities != null && userEntities.size() != 0) {
                        if (userEntitiesCamera == null) {
                            userEntitiesCamera = new ArrayList<>();
                        }
                        UserEntity userEntity = new UserEntity(customMessage.getArg1(), customMessage.getArg2());
                        userEntitiesCamera.add(userEntity);
                        // The drag fragment is dereferenced without a null check here, so this
                        // path expects initializeMCU to have created it.
                        if (customMessage.arg1 != StatusCallbackUnit.getTeacherID() && customMessage.arg1 != dragFragment.getNowHandupUserId()) {
                            videoManager.addCameraVideo(userEntity, false, false);
                        }
                        UserMedia userMedia = new UserMedia();
                        userMedia._userid = userEntity.getUserId();
                        if (userEntity.getUserType() != MediaType.COMMON_MEDIA) {
                            mcu.addHasVideoMedia(userMedia._userid);
                            if (!mcu.isOnlyReceivingAudio()) {
                                userMedia._mediaType = userEntity.getUserType();
                                mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_GET_VIDEO, userMedia);
                            }
                        } else {
                            if (userEntity.getUserType() > MediaType.COMMON_MEDIA) {
                                return;
                            }
                            int[] contais = GetMediaType.getContais(userEntity.getUserType());
                            for (int i = 0; i < contais.length; i++) {
                                if (!mcu.isOnlyReceivingAudio()) {
                                    userMedia._mediaType = contais[i];
                                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_GET_VIDEO, userMedia);
                                }
                                mcu.addHasVideoMedia(userMedia._userid);
                            }
                        }
                        //第一次收到时通知老师
                        if (isFrist) {
                            isFrist = false;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("typeId", "304");
                                jsonObject.put("sendUserId", Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Created lazily in case this callback arrives before the status unit
                            // exists; the 304 notice goes only to the teacher.
                            if (statusControlUnit == null) {
                                statusControlUnit = new StatusControlUnit();
                            }
                            statusControlUnit.sendP2pMsg(StatusCallbackUnit.getTeacherID(), jsonObject.toString(), jsonObject.toString().getBytes().length);
                        }
                    }
                    //获取还没有视频的用户的信息
                    for (int i = 0; userEntities != null && i < userEntities.size(); i++) {
                        boolean hasCamera = false;
                        for (int j = 0; j < userEntitiesCamera.size(); j++) {
                            if (userEntities.get(i).getUserId() == userEntitiesCamera.get(j).getUserId()) {
                                hasCamera = true;
                                break;
                            }
                        }
                        if (!hasCamera) {
                            videoManager.getUserInfo(userEntities.get(i).getUserId(), userEntities.get(i));
                        }
                    }
                }
                changeMap(customMessage.getArg1(), customMessage.getArg2(), true);
                break;
            }
            case UiType.K12MCU2UI_APPLICATION_VIDEO:
                Toast.makeText(this, "13", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_CANCEL_APPLICATION_VIDEO:
                Toast.makeText(this, "14", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_APPLICATION_VIDEO_ACK:
                Toast.makeText(this, "15", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_MEDIA_DATA:
                Toast.makeText(this, "16", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_TRIM_BITRATE:
                Toast.makeText(this, "17", Toast.LENGTH_SHORT).show();
                break;
            case UiType.K12MCU2UI_RECORD_VOLUME:
                Toast.makeText(this, "18", Toast.LENGTH_SHORT).show();
                break;
            case UiType.LIBPDU_GET_WAIT_DECODE_SIZE:
                Toast.makeText(this, "99", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses VideoManager's reorder method for a user whose video started (true) or stopped
     * (false).
     */
    private void videoOrder(int uerId, boolean statusTag) {
        if (statusTag) {
            videoManager.videoOrderTrue(uerId);
        } else {
            videoManager.videoOrderFalse(uerId);
        }
    }

    /**
     * Both overloads forward board sizes to the blackboard fragment, but only while it is
     * attached.
     */
    public void resetPostilSize(int boardWidth, int boardHeight) {
        if (mBlackboardWritingFragment != null && mBlackboardWritingFragment.isAdded()) {
            mBlackboardWritingFragment.resetPostilSize(boardWidth, boardHeight);
        }
    }

    public void resetPostilSize(int parentWidth, int parentHeight, int boardWidth, int boardHeight) {
        if (mBlackboardWritingFragment != null && mBlackboardWritingFragment.isAdded()) {
            mBlackboardWritingFragment.resetPostilSize(parentWidth, parentHeight, boardWidth, boardHeight);
        }
    }

    /**
     * 视频数据回调处理函数
     */
    @Override
    public void videoCallBackReslt(YUVData yuvData) {
        if (mcu.isOnlyReceivingAudio()) {
            return;
        }
        if (yuvData.id == StatusCallbackUnit.getTeacherID()) {
            if (dragFragment != null && dragFragment.isAdded()) {
                dragFragment.acceptVideo(DragFragment.TEACHER_VIDEO, yuvData);
            }
            return;
        }

        if (dragFragment != null && dragFragment.isAdded() && dragFragment.getNowHandupUserId() == yuvData.id) {
            dragFragment.acceptVideo(DragFragment.HANDUP_VIDEO, yuvData);
            return;
        }

        int count = videoGridView.getChildCount();
        if (count != 0) {

            functionLayout.setVisibility(View.VISIBLE);
            // Fast path for a single tile: its placeholder is cleared, the texture uploaded, and
            // the single progress view hidden if its tag matches.
            if (videoGridView.getChildCount() == 1 && (int) (((MyGlsurface) videoGridView.getChildAt(0)).getTag()) == yuvData.id) {
                if (((MyGlsurface) videoGridView.getChildAt(0)).getBackground() != null) {
                    ((MyGlsurface) videoGridView.getChildAt(0)).setBackground(null);
                }

                ((MyGlsurface) videoGridView.getChildAt(0)).uplaodTexture(yuvData);
                if (progressGridView.getChildCount() == 1 && (int) ((RelativeLayout) progressGridView.getChildAt(0)).getTag() == yuvData.id) {
                    ((RelativeLayout) progressGridView.getChildAt(0)).setVisibility(View.GONE);
                }
            } else {
                // Expects progressGridView children to line up index for index with videoGridView;
                // the progress view at the same index is hidden once frames arrive.
                for (int i = 0; i < count; i++) {
                    MyGlsurface myGlsurface = (MyGlsurface) videoGridView.getChildAt(i);
                    if ((int) (myGlsurface.getTag()) == yuvData.id) {
                        if (myGlsurface.getBackground() != null) {
                            myGlsurface.setBackground(null);
                            // The grid is reordered only on the first frame, when the placeholder
                            // background is still present.
                            videoManager.orderByCamera();
                        }
                        myGlsurface.uplaodTexture(yuvData);
                        RelativeLayout videoProgressBar = (RelativeLayout) progressGridView.getChildAt(i);
                        videoProgressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    public boolean isTeacherCloseMyVideo() {
        return teacherCloseMyVideo;
    }

    //板书页面回调函数
    @Override
    public void blackBoardCallBackResult(String data) {
        if ("send307Msg".equals(data)) {
            send307Msg();
            return;
        } else if ("308MsgFromStopClass".equals(data)) {
            clearSharePostil();
            return;
        } else if ("send108Msg".equals(data)) {
            getBANSHU();
            return;
        } else if ("sendOpenMySelfCramer".equals(data)) {//开启摄像头
            // Only a VIP opens their camera this way; the open-media request is skipped when
            // audio-only or when the teacher has closed this student's video, but the local tile
            // is still added.
            if (extral_IsVip == 1) {
                if (!mcu.isOnlyReceivingAudio() && !teacherCloseMyVideo) {
                    UserMedia uerMedia = new UserMedia();
                    uerMedia._userid = Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                    uerMedia._mediaType = MediaType.COMMON_VIDEO;
                    mcu.MediaControlUnit_sendMsg(PduType.LIBPDU_OPEN_USER_MEDIA, uerMedia);
                }
                videoManager.addSelfCameraVideo();
            }
            return;
        } else if ("sendMsgCheckTeacherVideo".equals(data)) {
            CheckTeacherVideo();
            CheckMyselfVideo();
            return;
        }
        if (statusCallback == null || !StatusCallbackUnit.isStartClass()) {
            return;
        }

        mBlackboardWritingFragment.startBlackBoard(true);

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("typeId")) {
                String typeId = jsonObject.getString("typeId");
                // Courseware type ids go to the image fragment, board ids to the blackboard
                // fragment, 301 and 305 to the drag fragment, 308 clears annotations, 303 adds a
                // camera tile and 306 sets teacherCloseMyVideo.
                if ("73".equals(typeId) || "74".equals(typeId) || "75".equals(typeId) || "72".equals(typeId) || "53".equals(typeId) || "76".equals(typeId) || "77".equals(typeId) || "78".equals(typeId)) {
                    teacheringPlanImageFragment.sendMsg(Integer.parseInt(typeId), jsonObject);
                } else if ("102".equals(typeId) || "103".equals(typeId) || "100".equals(typeId) || "104".equals(typeId) || "105".equals(typeId) || "109".equals(typeId)) {
                    //板书消息，102为结束板书
                    if (jsonObject.getInt("typeId") == 102) {
                        mBlackboardWritingFragment.startBlackBoard(false);
                        Log.e("结束老师板书--->", "end");
                    } else {
                        mBlackboardWritingFragment.operation(new CustomMessage(jsonObject));
                    }
                } else if ("301".equals(typeId) || "305".equals(typeId)) {
                    if (dragFragment != null && dragFragment.isAdded()) {
                        dragFragment.sendMsg(Integer.parseInt(typeId), jsonObject);
                    }
                } else if ("308".equals(typeId)) {
                    clearSharePostil();
                } else if ("303".equals(typeId)) {
                    addSurfaceForVip(jsonObject);
                } else if ("306".equals(typeId)) {
                    if (jsonObject.has("content")) {
                        // A content of 0 marks the student's video as closed by the teacher; any
                        // other number clears that mark.
                        if (jsonObject.getInt("content") == 0) {
                            teacherCloseMyVideo = true;
                        } else {
                            teacherCloseMyVideo = false;
                        }
                    }
                    Log.e("", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除自己的视频、进度和功能view
     */
    private void CheckMyselfVideo() {
        // Each of the three loops removes only the first child whose Integer tag equals the
        // student's own id.
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            int tag = (int) videoGridView.getChildAt(i).getTag();
            if (tag == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                videoGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            int tag = (int) functionGridView.getChildAt(i).getTag();
            if (tag == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                functionGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < progressGridView.getChildCount(); i++) {
            int tag = (int) progressGridView.getChildAt(i).getTag();
            if (tag == Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId())) {
                progressGridView.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * 移除老师的视频、进度和功能view
     */
    private void CheckTeacherVideo() {
        // Same three-grid removal as above, keyed on the teacher id instead of the student's own
        // id.
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            int tag = (int) videoGridView.getChildAt(i).getTag();
            if (tag == StatusCallbackUnit.getTeacherID()) {
                videoGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            int tag = (int) functionGridView.getChildAt(i).getTag();
            if (tag == StatusCallbackUnit.getTeacherID()) {
                functionGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < progressGridView.getChildCount(); i++) {
            int tag = (int) progressGridView.getChildAt(i).getTag();
            if (tag == StatusCallbackUnit.getTeacherID()) {
                progressGridView.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * Clears annotations in whichever of the two fragments is attached.
     */
    private void clearSharePostil() {
        if (teacheringPlanImageFragment != null && teacheringPlanImageFragment.isAdded()) {
            teacheringPlanImageFragment.clear();
        }
        if (mBlackboardWritingFragment != null && mBlackboardWritingFragment.isAdded()) {
            mBlackboardWritingFragment.clear();
        }
    }

    /**
     * 303摄像头权限
     *
     * @param jsonObject
     */
    private void addSurfaceForVip(JSONObject jsonObject) {

        try {
            if (jsonObject.has("sendUserId")) {
                int userId = jsonObject.getInt("sendUserId");
                UserEntity userEntity = new UserEntity(userId, MediaType.COMMON_MEDIA);
                userEntitiesCamera.add(userEntity);
                videoManager.addCameraVideo(userEntity, true, true);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * class stop callback
     */

    @Override
    public void classStopCallBackResult(int uerId) {
        //老师下课
        Toast.makeText(mContext, "老师已停课。", Toast.LENGTH_LONG).show();
        videoManager.stopSelfCameraVideo();
        videoManager.clearShc();
        if (dragFragment != null && dragFragment.isAdded()) {
            dragFragment.checkLeave(uerId, true);
        }
        if (extral_IsVip == 1) {
            for (int i = 0; i < videoGridView.getChildCount(); i++) {
                if (i != 0) {
                    videoGridView.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.shape_purple));
                }
            }
        } else {
            for (int i = 0; i < videoGridView.getChildCount(); i++) {
                videoGridView.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.shape_purple));
            }
        }


        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            View item = functionGridView.getChildAt(i);
            ImageView openVideo = (ImageView) item.findViewById(R.id.openVideo);
            ImageView openVoice = (ImageView) item.findViewById(R.id.openVoice);
            openVideo.setBackground(getResources().getDrawable(R.drawable.videooff));
            openVoice.setBackground(getResources().getDrawable(R.drawable.voiceoff));
        }
        mediaMap.clear();
    }

    @Override
    public void onPayStyle(int style) {
        vipPaystyle = style;
        // WeChat (style 2) is refused when the app is not installed; vipPaystyle has already been
        // stored at that point.
        if (style == 2 && !WxUtil.isWeixinAvilible(RoomActivity.this)) {
            Toast.makeText(mContext, "请下载微信应用", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestBecomeVip requestBecomeVip = new RequestBecomeVip();
        requestBecomeVip.setFlag("1");
        requestBecomeVip.setUiId(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
        requestBecomeVip.setCjiId(responseVipPrice.getCjiId());
        requestBecomeVip.setCriId(responseVipPrice.getCriId());
        requestBecomeVip.setCiPrice(responseVipPrice.getVipPrice());
        requestBecomeVip.setOldPayPrice(responseVipPrice.getOldPayPrice());
        requestBecomeVip.setFeeMoney(responseVipPrice.getFeeMoney());
        requestBecomeVip.setBlanceMoney(responseVipPrice.getBlanceMoney());
        requestBecomeVip.setPayWay(style + "");
        requestBecomeVip.setPayMoney(responseVipPrice.getBlanceMoney());
        if (style == 3) {
            requestBecomeVip.setSource("android");
        }
        requestBecomeVip.setStatus("0");
        requestBecomeVip.setPayResult("0");
        stateLoading();
        mPresenter.BecomeVip(requestBecomeVip);
    }

    @Override
    public void onDisplay(boolean isdis) {
        if (isdis) {
            sendButtom.setVisibility(View.VISIBLE);
            fuction.setVisibility(View.GONE);
        } else {
            sendButtom.setVisibility(View.GONE);
            fuction.setVisibility(View.VISIBLE);
        }
    }

    public void setScollViewBitmap(String json) {

        if (teacheringPlanImageFragment != null && teacheringPlanImageFragment.isAdded()) {
            teacheringPlanImageFragment.setScollViewBitmap(json);
        }

    }

    /**
     * 发送自己是否只听音频的状态给老师
     */
    private void send307Msg() {
        if (mcu == null || statusControlUnit == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeId", "307");
            //0为收到视屏，1为没收到视屏
            if (mcu.isOnlyReceivingAudio()) {
                jsonObject.put("content", "1");
            } else {
                jsonObject.put("content", "0");
            }
            jsonObject.put("sendUserId", Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusControlUnit.sendP2pMsg(StatusCallbackUnit.getTeacherID(), jsonObject.toString(), jsonObject.toString().getBytes().length);
    }

    /**
     * 移除指定用户的视频、进度和功能view
     *
     * @param userId
     */
    public synchronized void promoteVideo(int userId) {

        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            if (userId == (int) (videoGridView.getChildAt(i).getTag())) {
                videoGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < progressGridView.getChildCount(); i++) {
            if (userId == (int) (progressGridView.getChildAt(i).getTag())) {
                progressGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            if (userId == (int) (functionGridView.getChildAt(i).getTag())) {
                functionGridView.removeViewAt(i);
                break;
            }
        }

    }

    /**
     * Rebuilds the grid tile for a user found in userEntities. A stored type that includes video
     * uses the overload that takes the VIP flag (0 or 1); otherwise it uses the plain call. The
     * icons are then redrawn from the media map.
     */
    public synchronized void lowerVideo(int userId) {
        for (UserEntity entity : userEntities) {
            if (entity.getUserId() != userId) {
                continue;
            }
            Integer meType = mediaMap.get(userId) == null ? MediaType.CLEAR_MEDIA : (Integer) mediaMap.get(userId);
            if (meType == MediaType.COMMON_MEDIA || meType == MediaType.COMMON_VIDEO) {
                videoManager.addCameraVideo(entity, true, false, extral_IsVip == 0 ? 0 : 1);
            } else {
                videoManager.addCameraVideo(entity, true, false);
            }
            resetMediaIcon(userId, meType);
            break;
        }
    }

    /**
     * 移除上台人的视频、进度和功能view
     *
     * @param userId
     * @return 视频view没有背景时为true
     */
    public boolean promoteCameraVideo(int userId) {
        // Stays true unless the removed tile had a background, and also when no tile matched at
        // all.
        boolean isLoseVideo = true;
        for (int i = 0; i < videoGridView.getChildCount(); i++) {
            View videoChildView = videoGridView.getChildAt(i);
            // A tile tagged -1 also matches, and removing it stops the student's own camera.
            if (userId == (int) (videoChildView.getTag()) || (int) (videoChildView.getTag()) == -1) {
                if (videoChildView.getBackground() != null) {
                    isLoseVideo = false;
                }

                videoManager.stopSelfCameraVideo2();
                videoGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < progressGridView.getChildCount(); i++) {
            if (userId == (int) (progressGridView.getChildAt(i).getTag())) {
                progressGridView.removeViewAt(i);
                break;
            }
        }
        for (int i = 0; i < functionGridView.getChildCount(); i++) {
            if (userId == (int) (functionGridView.getChildAt(i).getTag())) {
                functionGridView.removeViewAt(i);
                break;
            }
        }
        return isLoseVideo;
    }

    /**
     * 把自己的视频放回原位置
     */
    public void lowerCameraVideo(int userId, boolean isNeedAdd) {
        // The placement depends on whether the teacher closed this student's video; the icons are
        // redrawn from the media map either way.
        if (!teacherCloseMyVideo) {
            videoManager.addSelfCameraVideo3(isNeedAdd);
        } else {
            videoManager.addSelfCameraVideo(false);
        }
        resetMediaIcon(userId, mediaMap.get(userId) == null ? MediaType.CLEAR_MEDIA : (int) mediaMap.get(userId));
    }

    @Override
    public void openSharePicCallBackResult(int num) {
        // Forwards the picture number to McuUtils with the status unit and the student's id.
        McuUtils.sendChat71(this, statusControlUnit, num, Integer.parseInt(TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId()));
    }

    @Override
    public void teacherCloseVideoCallBack() {
        // Clears the teacher-closed mark so later camera opens proceed.
        teacherCloseMyVideo = false;
    }

    /**
     * Implemented by the gift flow in onClick, which receives the amount picked in the gift
     * dialog.
     */
    public interface OnSendMoneyListen {
        void sendMoney(String money);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (teacheringPlanImageFragment != null) {
            // Waits one second after a rotation, such as the one forced by toggleFullScreen,
            // before the courseware recalculates its annotation size.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    teacheringPlanImageFragment.recalculatePostilSize();
                }
            }, 1000);

        }
    }

}
