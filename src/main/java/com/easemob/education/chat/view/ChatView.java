/*
 * Builds the chat input bar and routes its clicks. It switches between a text row and a
 * hold-to-talk row, and toggles a drop-down panel whose camera and gallery buttons start
 * activities for results. Those activities are started through the hosting ChatActivity once the
 * needed permission is granted. Sending text trims it, masks each screen keyword with "*", and
 * passes the message to the listener for local display. It then writes the message through
 * SocketManager for the room set by setRoomId, clears the field and hides the keyboard.
 */
package com.easemob.education.chat.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.chat.bean.MessageBaseBody;
import com.easemob.education.chat.bean.MessageTextBody;
import com.easemob.education.chat.socket.MessageType;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.ui.activity.AlbumActivity;
import com.easemob.education.ui.activity.ChatActivity;
import com.easemob.education.utils.KeyboardUtil;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.ShadeEdittextBorde;
import com.easemob.education.widget.DropDownAnim;
import com.example.customcamera.CameraActivity;

import java.util.List;

/**
 * 聊天底部输入栏控件
 */
public class ChatView extends LinearLayout implements View.OnClickListener {
    /**
     * Host activity; init casts the context, so this view only works inside a ChatActivity.
     */
    public ChatActivity chatActivity;
    /**
     * Must be set before sending, since it goes into both the local message and the socket write.
     */
    private String roomId;
    private ImageView voiceChangeImg, voiceImg, openAdd, cameraImg, galleryImg;
    private ShadeEdittextBorde msgTxt;
    public LinearLayout displayLayout, unDisplayLayout;
    public FrameLayout voiceLayout;
    public AudioRecordButton voiceButton;
    private View conentView;
    /**
     * Static, so each new instance's initDate replaces the instance shared by all of them.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * 80 dp converted to pixels; it is the height passed to the panel's drop-down animation.
     */
    public int mContentHeight = ScreenUtils.dip2px(TApplication.getInstance(), 80);
    /**
     * Created on the first panel opening and reused afterwards.
     */
    public Animation animationDown;// 加载布局组件移动动画。

    /**
     * Must be set before sending, because the send branch calls it without a null check.
     */
    private SendMessageListen sendMessageListen;

    /**
     * All three constructors run the same inflate and setup steps.
     */
    public ChatView(Context context) {
        super(context);
        init();
        initDate();
    }

    public ChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initDate();
    }

    public ChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initDate();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }


    public void init() {
        // Throws ClassCastException if the view is inflated with any context other than a
        // ChatActivity.
        chatActivity = (ChatActivity) getContext();
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added, so the findViewById calls below
        // search the added tree.
        conentView = inflater.inflate(R.layout.layout_chat_, null);
        this.addView(conentView);
        msgTxt = (ShadeEdittextBorde) findViewById(R.id.msgTxt);
        voiceChangeImg = (ImageView) findViewById(R.id.voiceChangeImg);
        voiceImg = (ImageView) findViewById(R.id.voiceImg);
        openAdd = (ImageView) findViewById(R.id.openAdd);
        cameraImg = (ImageView) findViewById(R.id.cameraImg);
        galleryImg = (ImageView) findViewById(R.id.galleryImg);
        voiceChangeImg.setOnClickListener(this);
        voiceImg.setOnClickListener(this);
        openAdd.setOnClickListener(this);
        cameraImg.setOnClickListener(this);
        galleryImg.setOnClickListener(this);
        voiceLayout = (FrameLayout) findViewById(R.id.voiceLayout);
        displayLayout = (LinearLayout) findViewById(R.id.displayLayout);
        unDisplayLayout = (LinearLayout) findViewById(R.id.unDisplayLayout);
        voiceButton = (AudioRecordButton) findViewById(R.id.voiceButton);
        findViewById(R.id.sendMessage).setOnClickListener(this);
    }

    private void initDate() {

        // Opens the private "userinfo" preferences file.
        sharedPreferences = getContext().getSharedPreferences("userinfo",
                Context.MODE_PRIVATE);
    }

    /**
     * 收起底部发送图片、拍照按钮面板。
     */
    public void closeSendPictureWindow() {
        // Resets the add icon and hides the panel; the camera and gallery branches call it before
        // leaving the screen.
        openAdd.setImageResource(R.drawable.type_select_btn_nor);
        unDisplayLayout.setVisibility(View.GONE);
    }

    public void setSendMessageListen(SendMessageListen sendMessageListen) {
        this.sendMessageListen = sendMessageListen;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Voice mode hides both the text row and the panel.
            case R.id.voiceChangeImg:
                displayLayout.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                unDisplayLayout.setVisibility(View.GONE);
                break;
            // Returns to text input; the panel's visibility is left as it was.
            case R.id.voiceImg:
                displayLayout.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);

                break;
            case R.id.cameraImg:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 4 for camera and 3 for storage; after granting, the user has to
                    // tap again.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, 4);
                } else {
                    try {
                        closeSendPictureWindow();
                        Intent intent = new Intent(getContext(), CameraActivity.class);
                        // Request code 1 lets the activity's result handler tell camera results
                        // apart; a failed start only shows a toast.
                        chatActivity.startActivityForResult(intent, 1);
                    } catch (Exception e) {
                        Toast.makeText(chatActivity, "系统相机打开失败，请检查设备？？？", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.galleryImg:
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    closeSendPictureWindow();
                    Intent intent = new Intent(chatActivity, AlbumActivity.class);
                    // Request code 2 marks gallery picks.
                    chatActivity.startActivityForResult(intent, 2);
                }
                break;
            case R.id.openAdd:
                // Stops any running animation on this view before toggling the panel.
                clearAnimation();// 清除动画。
                if (unDisplayLayout.getVisibility() == View.VISIBLE) {
                    openAdd.setImageResource(R.drawable.type_select_btn_nor);
                    unDisplayLayout.setVisibility(View.GONE);
                } else {
                    openAdd.setImageResource(R.drawable.type_select_btn_pressed);
                    if (animationDown == null) {
                        animationDown = new DropDownAnim(
                                unDisplayLayout, mContentHeight, true);
                        animationDown.setDuration(200);
                    }
                    // The drop-down animation runs on this whole bar while the panel fades in with
                    // the alpha animation.
                    this.startAnimation(animationDown);// 面板向下动画。
                    unDisplayLayout.startAnimation(AnimationUtils
                            .loadAnimation(getContext(), R.anim.animalpha));
                }
                // Both toggle branches hide the voice row.
                voiceLayout.setVisibility(View.GONE);
                break;
            case R.id.sendMessage:
                // Trimming means input of only spaces is treated as empty.
                String content = msgTxt.getText().toString().trim();
                if (!content.equals("")) {
                    List<String> screenWord = TApplication.getInstance().getScreenKeyWord();
                    // Each keyword occurrence becomes a single "*", so "hello bad" with keyword
                    // "bad" becomes "hello *".
                    for (int i = 0; i < screenWord.size(); i++) {
                        if (content.contains(screenWord.get(i)))
                            content = content.replace(screenWord.get(i), "*");
                    }
                    // The message is added locally as a right-side text message before the network
                    // write, so it shows even if sending fails.
                    sendMessageListen.addMessage(
                            new MessageTextBody(
                                    roomId, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName(),
                                    SocketManager.roleId, TimeUtil.getCurrentTime(null),
                                    TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),
                                    content, TApplication.getInstance().getAppComponent().getDataManager().getUserInfo().getImagePath(),
                                    MessageType.TYPE_TEXT, MessageType.TYPE_RIGHT
                            )
                    );
                    // A false result from writerMsg only shows a toast; the locally added message
                    // stays.
                    if (!SocketManager.getInstance().writerMsg(roomId,
                            TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), SocketManager.roleId,
                            TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getNickName(), "0", content,
                            null, null, null, null, null))
                        Toast.makeText(this.chatActivity, "发送文字失败，请检查网络或退出后重进。", Toast.LENGTH_SHORT).show();

                    // The field is cleared in both branches, including after a failed send.
                    msgTxt.setText("");
                } else {
                    msgTxt.setText("");
                    Toast.makeText(this.chatActivity, "请输入文字。", Toast.LENGTH_SHORT).show();
                }
                //发送消息后隐藏软键盘。
                KeyboardUtil.hideKeyboard((Activity) getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the chat screen to show a message the user has just sent.
     */
    public interface SendMessageListen {
        void addMessage(MessageBaseBody messageBaseBody);
    }

}
