/*
 * Runs a classroom chat screen. On start it reads the room id and room data from the intent, sets
 * up download and upload controllers for the chat server, registers a handler with SocketManager
 * for incoming messages, and asks the presenter for up to 100 history records, which showContent
 * places ahead of any live messages. Voice recordings and images from the album or camera appear
 * in the list at once, are uploaded, and are announced on the socket only when handleMessage gets
 * an upload success. onDestroy unregisters the handler and releases the controllers, except a
 * download controller it did not create.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.ChatAdapter;
import com.easemob.education.chat.bean.MessageBaseBody;
import com.easemob.education.chat.bean.MessageImgBody;
import com.easemob.education.chat.bean.MessageTextBody;
import com.easemob.education.chat.bean.MessageVoiceBody;
import com.easemob.education.chat.download.DownController;
import com.easemob.education.chat.download.ImageHelper;
import com.easemob.education.chat.download.UpLoadController;
import com.easemob.education.chat.inface.UploadCallBack;
import com.easemob.education.chat.socket.MessageType;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.chat.view.AudioRecordButton;
import com.easemob.education.chat.view.ChatView;
import com.easemob.education.model.http.request.RequestChatList;
import com.easemob.education.model.http.response.ResponseChatRecord;
import com.easemob.education.model.http.response.ResponseEntryRoom;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.ChatContract;
import com.easemob.education.presenter.main.ChatPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.Constants;
import com.easemob.education.utils.FileUtils;
import com.easemob.education.utils.TimeUtil;
import com.easemob.education.view.CommomTitleView;
import com.example.customcamera.CameraActivity;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 课堂聊天：聊天记录、收发文字/图片/语音消息
 */
public class ChatActivity extends RootActivity<ChatPresenter> implements ChatContract.View, CommomTitleView.OnClickByTitileAction,
        ChatView.SendMessageListen, AudioRecordButton.RecoedFinishListen, UploadCallBack {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.chatView)
    ChatView chatView;

    /**
     * This prefix goes before head image names in voice and image bodies; text bodies get the raw
     * name.
     */
    private static final String HEAD_URL = "http://files.example/uds/upload/";
    private String extral_RoomId;
    /**
     * Read once when the activity object is built. Its id marks own messages in the handler and is
     * parsed as an int for the file controllers.
     */
    private ResponseLogin user = TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo();
    /**
     * The adapter holds this same list, so every change here must be followed by a matching notify
     * call.
     */
    private List<MessageBaseBody> messages = new ArrayList<>();
    private ChatAdapter mAdapter;
    private DownController downController;
    //课堂已有的下载控制器（同一用户、课堂、服务器）则共用，不替换也不销毁它
    private boolean ownDownController;
    private UpLoadController upLoadController;
    private ImageHelper imageHelper;

    //收到的课堂消息，自己发的已在本地显示
    private Handler chatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must hold JSON text with sendUserId, sendUsername, sendUserRole, msgSendTime
            // and content. If any of these is missing, JSONException is caught and the message is
            // dropped after the stack trace; sendUserImg and voiceSeconds are optional.
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                String userId = json.getString("sendUserId");
                if (userId.equals(user.getId())) {
                    return;
                }
                String nike = json.getString("sendUsername");
                String role = json.getString("sendUserRole");
                String time = json.getString("msgSendTime");
                String content = json.getString("content");
                String headImg = json.optString("sendUserImg");
                // msg.what picks the body type, and any other value is ignored.
                switch (msg.what) {
                    case MessageType.TYPE_TEXT:
                        addMessage(new MessageTextBody(extral_RoomId, nike, role, time, userId, content, headImg, MessageType.TYPE_TEXT, MessageType.TYPE_LEFT));
                        break;
                    case MessageType.TYPE_IMG:
                        // The argument order matches the own-image body in onActivityResult, with
                        // content, the file name sent by handleMessage, in both places where the
                        // local path goes there.
                        addMessage(new MessageImgBody(extral_RoomId, role, userId, time, nike, HEAD_URL + headImg, content, content, MessageType.TYPE_IMG, MessageType.TYPE_LEFT));
                        break;
                    case MessageType.TYPE_VOICE:
                        // A missing voiceSeconds gives 0 seconds, and "3.5" gives 3.5f. The "0"
                        // stands where recordFinishCallBack passes "1" for own recordings.
                        addMessage(new MessageVoiceBody(HEAD_URL + headImg, nike, role, userId, content, "0", extral_RoomId,
                                Float.parseFloat(json.optString("voiceSeconds", "0")), time, MessageType.TYPE_VOICE, MessageType.TYPE_LEFT));
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        Intent intent = getIntent();
        // room_Id is used as a string for the chat list, ChatView and the socket. The room info id
        // from room_Data is parsed as an int for the file controllers.
        extral_RoomId = intent.getStringExtra("room_Id");
        ResponseEntryRoom roomData = (ResponseEntryRoom) intent.getSerializableExtra("room_Data");
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, intent.getStringExtra("key2"));
        titleView.setOnClickByTitileAction(this);
        //聊天文件走课堂文件服务器
        int userId = Integer.parseInt(user.getId());
        int roomId = Integer.parseInt(roomData.getRoomInfo().getId());
        ownDownController = DownController.mController == null;
        downController = ownDownController ? new DownController(userId, roomId, TApplication.getInstance().getChat_ip(), 1901, "") : DownController.mController;
        // The uploader is always created here and always destroyed in onDestroy, unlike the
        // downloader.
        upLoadController = new UpLoadController(userId, roomId, TApplication.getInstance().getChat_ip(), 1901, "");
        // The image helper and the adapter share one downloader, so images in the list load
        // through it.
        imageHelper = new ImageHelper(downController, this);
        mAdapter = new ChatAdapter(this, messages, imageHelper, downController);
        rv_chat.setLayoutManager(new LinearLayoutManager(this));
        rv_chat.setAdapter(mAdapter);
        //未开通vip只能看不能发
        if (intent.getIntExtra("key1", 0) == 0) {
            // Only the input bar is hidden; history still loads and live messages still arrive
            // through the handler.
            chatView.setVisibility(View.GONE);
        }
        chatView.setRoomId(extral_RoomId);
        chatView.setSendMessageListen(this);
        chatView.voiceButton.setRecordFinishListen(this);
        // The handler is registered before history is requested, so live messages can reach the
        // list first; showContent inserts history at the front to keep the order.
        SocketManager.getInstance().addChatAccpetHand(chatHandler);
        RequestChatList request = new RequestChatList();
        request.setClassId(extral_RoomId);
        // Only page 1 of 100 rows is requested; this class never asks for a later page.
        request.setRows("100");
        request.setPage("1");
        stateLoading();
        mPresenter.getChatData(request);
    }

    @Override
    public void showContent(JsonElement data) {
        stateMain();
        if (data == null) {
            Toast.makeText(mContext, "获取聊天记录失败。", Toast.LENGTH_SHORT).show();
            return;
        }
        List<MessageBaseBody> history = new ArrayList<>();
        // Each record becomes a body through switchClass, and null results are skipped.
        for (ResponseChatRecord.ChatBean bean : GsonParseUtils.parseJSON(data.toString(), ResponseChatRecord.class).getRows()) {
            MessageBaseBody body = MessageBaseBody.switchClass(bean);
            if (body != null) {
                // Inserting each body at index 0 reverses the server order, so records C, B, A
                // become A, B, C.
                history.add(0, body);
            }
        }
        // History goes in front of messages the socket handler has already added, and then the
        // list scrolls to the last item.
        messages.addAll(0, history);
        mAdapter.notifyDataSetChanged();
        rv_chat.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void addMessage(MessageBaseBody messageBaseBody) {
        messages.add(messageBaseBody);
        // The new item is always last: with 5 items already present, it goes in at index 4.
        mAdapter.notifyItemInserted(messages.size() - 1);
        rv_chat.scrollToPosition(messages.size() - 1);
    }

    //录音完成：显示并上传语音
    @Override
    public void recordFinishCallBack(float seconds, String filePath) {
        // An own voice body uses the local file path as its url, "1", the current time and the
        // right side; the same path is the upload source.
        sendFile(new MessageVoiceBody(HEAD_URL + user.getImagePath(), user.getNickName(), SocketManager.roleId, user.getId(), filePath, "1",
                extral_RoomId, seconds, TimeUtil.getCurrentTime(null), MessageType.TYPE_VOICE, MessageType.TYPE_RIGHT), filePath);
    }

    private void sendFile(MessageBaseBody body, String filePath) {
        // The bubble is shown before the upload. The body rides in the callback message, and
        // handleMessage reads it from msg.obj.
        addMessage(body);
        upLoadController.creatFileUploadUnit(filePath, this, Message.obtain(null, 0, body));
    }

    //文件上传完成后在课堂中发布消息
    @Override
    public boolean handleMessage(Message msg) {
        // Any what other than UP_LOAD_FILE_SUCCEED counts as failure; the bubble already added
        // stays in the list.
        if (msg.what != UpLoadController.UP_LOAD_FILE_SUCCEED) {
            Toast.makeText(mContext, "发送失败，请检查网络。", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any body that is not voice is cast to MessageImgBody, so only voice and image bodies may
        // go through sendFile.
        if (msg.obj instanceof MessageVoiceBody) {
            MessageVoiceBody body = (MessageVoiceBody) msg.obj;
            // Only the file name goes out, so /x/123.jpg is sent as 123.jpg; receivers get it as
            // content.
            SocketManager.getInstance().writerMsg(extral_RoomId, user.getId(), SocketManager.roleId, user.getNickName(), String.valueOf(MessageType.TYPE_VOICE),
                    new File(body.getUrl()).getName(), null, null, null, String.valueOf(body.getSendTime()), null);
        } else {
            SocketManager.getInstance().writerMsg(extral_RoomId, user.getId(), SocketManager.roleId, user.getNickName(), String.valueOf(MessageType.TYPE_IMG),
                    new File(((MessageImgBody) msg.obj).getUrl()).getName(), null, null, null, null, null);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1 拍照，2 相册：图片复制到自己的聊天目录后显示并上传
        if ((requestCode == 1 || requestCode == 2) && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Called with the user id that names the target folder in the next line.
            FileUtils.creatFile(user.getId());
            // A millisecond timestamp names each copy, so repeated picks get separate files.
            String path = Constants.PATH_SDCARD + user.getId() + "/" + System.currentTimeMillis() + ".jpg";
            // Try-with-resources closes both streams on every path. The loop copies 8 KB at a time
            // from whatever the resolver opens, whether a camera result or an album file Uri.
            try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // When the copy fails, nothing is shown or uploaded.
                Toast.makeText(mContext, "读取图片失败。", Toast.LENGTH_SHORT).show();
                return;
            }
            sendFile(new MessageImgBody(extral_RoomId, SocketManager.roleId, user.getId(), TimeUtil.getCurrentTime(null), user.getNickName(),
                    HEAD_URL + user.getImagePath(), path, path, MessageType.TYPE_IMG, MessageType.TYPE_RIGHT), path);
        }
    }

    //3 相册（存储权限），4 拍照（相机权限），5 录音（授权后再长按录音）
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result counts as a denial. Code 5 has no branch, so a grant there only returns.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mContext, "申请权限失败。", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 3) {
            // The picture window closes before leaving; the album comes back as request 2,
            // matching onActivityResult.
            chatView.closeSendPictureWindow();
            startActivityForResult(new Intent(this, AlbumActivity.class), 2);
        } else if (requestCode == 4) {
            chatView.closeSendPictureWindow();
            // The camera comes back as request 1, matching onActivityResult.
            startActivityForResult(new Intent(this, CameraActivity.class), 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so that the socket stops delivering messages to this screen while it
        // tears down.
        SocketManager.getInstance().removeAccpetHand(chatHandler);
        // Only a downloader created in initEventAndData is destroyed here.
        if (ownDownController) {
            downController.onDestroy();
        }
        upLoadController.onDestroy();
        imageHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
