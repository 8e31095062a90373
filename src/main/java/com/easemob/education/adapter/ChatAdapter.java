/*
 * Shows a chat message list in a RecyclerView, drawing each message in a left or right row layout
 * picked by its typeLayout, with text, image or voice content picked by its typeMessage. Voice
 * rows get Play and Stop listeners (MyOnclick) that share adapter-wide state (currView,
 * mCurrViewPosition, seekBarClick, stopFlag) so only one recording's controls are active at a
 * time, and they drive the native voice player. A voice file not yet on disk is downloaded through
 * DownController. Results come back to this adapter's handleMessage and are relayed to the Handler
 * of the MyOnclick that started the download, which updates that row. Playback progress comes in
 * from outside through setSeekBar, and MySeekBarChangeListener puts the controls back when
 * progress reaches the maximum.
 */
package com.easemob.education.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.chat.bean.MessageBaseBody;
import com.easemob.education.chat.bean.MessageImgBody;
import com.easemob.education.chat.bean.MessageTextBody;
import com.easemob.education.chat.bean.MessageVoiceBody;
import com.easemob.education.chat.download.DownController;
import com.easemob.education.chat.download.ImageHelper;
import com.easemob.education.chat.download.ImageHelperData;
import com.easemob.education.chat.inface.ImageOnclick;
import com.easemob.education.chat.inface.UploadCallBack;
import com.easemob.education.chat.socket.MessageType;
import com.easemob.education.jni.FileDownLoadUnit;
import com.easemob.education.jni.ImageFileDownLoadUnit;
import com.easemob.education.jni.VoiceControlUnit;
import com.easemob.education.utils.Constants;
import com.easemob.education.utils.FileUtils;
import com.easemob.education.view.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UploadCallBack {

    /**
     * The constructor replaces this list with the caller's list object itself, so later changes
     * the caller makes to it are what getItemCount and every bind read.
     */
    private List<MessageBaseBody> chatBeans = new ArrayList<>(1);
    private LayoutInflater inflater;
    private Context mContext;
    private ImageHelper imageHelper;
    //当前正在播放录音的view
    public View currView;
    //当前view的位置
    public int mCurrViewPosition;
    /**
     * May be null; voice downloads are only started when it is set.
     */
    public DownController downController;
    //当前view播放的进度条
    private SeekBar seekBarClick;
    //当前图片的进度条
    private ProgressBar progressBar;
    //当前view的停止标志位
    public boolean stopFlag = false;

    //默认图片的大小
    private int[] mImageWHs = {TApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.recorder_im_p_w), TApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.recorder_im_p_h)};

    /**
     * Keeps the context for inflating rows, Glide loads and toasts, and the image helper and
     * download controller for fetching missing files; either of those two may be null.
     */
    public ChatAdapter(Context context, List<MessageBaseBody> explanDatas, ImageHelper imghelper, DownController controller) {
        inflater = LayoutInflater.from(context);
        chatBeans = explanDatas;
        mContext = context;
        imageHelper = imghelper;
        downController = controller;

    }

    /**
     * Stores the layout type as the view's tag before building the holder, because the ViewHolder
     * constructor, bindHolder and the click listeners all read that tag to know which set of view
     * ids the row has. Any view type other than TYPE_RIGHT falls back to the left layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == MessageType.TYPE_LEFT) {
            View view = inflater.inflate(R.layout.item_chat_left_, parent, false);
            // This tag must be set before new ViewHolder, whose constructor casts it to int
            // straight away.
            view.setTag(MessageType.TYPE_LEFT);
            return new ViewHolder(view);
        } else if (viewType == MessageType.TYPE_RIGHT) {
            View view = inflater.inflate(R.layout.item_chat_right_, parent, false);
            view.setTag(MessageType.TYPE_RIGHT);
            return new ViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_chat_left_, parent, false);
        view.setTag(MessageType.TYPE_LEFT);
        return new ViewHolder(view);

    }

    /**
     * The holder is always this adapter's own ViewHolder, since onCreateViewHolder builds no other
     * kind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindHolder(position);
    }

    @Override
    public int getItemCount() {
        return chatBeans.size();
    }

    /**
     * The message's typeLayout becomes the viewType passed to onCreateViewHolder, so it decides
     * between the left and right layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return chatBeans.get(position).getTypeLayout();
    }

    /**
     * Declares fields for both layouts, but the constructor fills only the set matching the row's
     * tag; the other set stays null and is only touched by the matching branch of bindHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //////////////////////////////////left view
        private TextView left_chat_nike;
        private RoundImageView left_chat_icon;
        private TextView left_chat_time;
        private TextView left_chat_content;
        //图片聊天
        private RelativeLayout left_img;
        private RoundImageView left_chat_picture;
        private ProgressBar left_img_progressbar;
        //声音布局
        private LinearLayout left_record;
        private TextView left_recorder_time;

        private SeekBar left_SoundSeekBar;
        private ImageView left_Play;
        private ImageView left_Stop;

        private ProgressBar left_lvHeaderProgressBar;

        private TextView left_result;

        ///////////////////////////////////////right view  
        private TextView right_chat_nike;
        private RoundImageView right_chat_icon;
        private TextView right_chat_time;
        private TextView right_chat_content;
        //图片聊天
        private RelativeLayout right_img;
        private RoundImageView right_chat_picture;
        private ProgressBar right_img_progressbar;
        //声音布局
        private LinearLayout right_record;
        private TextView right_recorder_time;


        private SeekBar right_SoundSeekBar;
        private ImageView right_Play;
        private ImageView right_Stop;

        private ProgressBar right_lvHeaderProgressBar;

        private TextView right_result;
        private View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Unboxes the Integer tag set in onCreateViewHolder; only TYPE_LEFT and TYPE_RIGHT
            // fill any views.
            switch ((int) itemView.getTag()) {
                case MessageType.TYPE_LEFT:

                    left_chat_nike = (TextView) itemView.findViewById(R.id.left_chat_nike);
                    left_chat_icon = (RoundImageView) itemView.findViewById(R.id.left_chat_icon);
                    left_chat_time = (TextView) itemView.findViewById(R.id.left_chat_time);
                    left_chat_content = (TextView) itemView.findViewById(R.id.left_chat_content);

                    left_img = (RelativeLayout) itemView.findViewById(R.id.left_img);
                    left_chat_picture = (RoundImageView) itemView.findViewById(R.id.left_chat_picture);
                    left_img_progressbar = (ProgressBar) itemView.findViewById(R.id.left_img_progressbar);

                    left_record = (LinearLayout) itemView.findViewById(R.id.left_record);
                    left_recorder_time = (TextView) itemView.findViewById(R.id.left_recorder_time);

                    left_Play = (ImageView) itemView.findViewById(R.id.left_Play);
                    left_Stop = (ImageView) itemView.findViewById(R.id.left_Stop);

                    left_SoundSeekBar = (SeekBar) itemView.findViewById(R.id.left_SoundSeekBar);

                    left_lvHeaderProgressBar = (ProgressBar) itemView.findViewById(R.id.left_lvHeaderProgressBar);

                    left_result = (TextView) itemView.findViewById(R.id.left_result);
                    break;
                case MessageType.TYPE_RIGHT:
                    right_chat_nike = (TextView) itemView.findViewById(R.id.right_chat_nike);
                    right_chat_icon = (RoundImageView) itemView.findViewById(R.id.right_chat_icon);
                    right_chat_time = (TextView) itemView.findViewById(R.id.right_chat_time);
                    right_chat_content = (TextView) itemView.findViewById(R.id.right_chat_content);
                    //图片
                    right_img = (RelativeLayout) itemView.findViewById(R.id.right_img);
                    right_chat_picture = (RoundImageView) itemView.findViewById(R.id.right_chat_picture);
                    right_img_progressbar = (ProgressBar) itemView.findViewById(R.id.right_img_progressbar);

                    //录音文件
                    right_record = (LinearLayout) itemView.findViewById(R.id.right_record);
                    right_recorder_time = (TextView) itemView.findViewById(R.id.right_recorder_time);
                    right_chat_icon = (RoundImageView) itemView.findViewById(R.id.right_chat_icon);

                    right_Play = (ImageView) itemView.findViewById(R.id.right_Play);
                    right_Stop = (ImageView) itemView.findViewById(R.id.right_Stop);

                    right_SoundSeekBar = (SeekBar) itemView.findViewById(R.id.right_SoundSeekBar);

                    right_lvHeaderProgressBar = (ProgressBar) itemView.findViewById(R.id.right_lvHeaderProgressBar);

                    right_result = (TextView) itemView.findViewById(R.id.right_result);
                    break;

            }
        }

        /**
         * Picks the branch first by the row's layout tag and then by the message type. Each case
         * sets the visibility of all three content containers (text, image, voice), so a recycled
         * row that last showed another type hides the old content.
         */
        public void bindHolder(int position) {


            switch ((int) view.getTag()) {
                case MessageType.TYPE_LEFT:
                    switch (chatBeans.get(position).getTypeMessage()) {
                        case MessageType.TYPE_TEXT:
                            MessageTextBody messageTextBody = (MessageTextBody) chatBeans.get(position);
                            left_chat_time.setText(chatBeans.get(position).getTime());
                            left_chat_nike.setText(chatBeans.get(position).getNike());
                            left_chat_content.setVisibility(View.VISIBLE);
                            left_img.setVisibility(View.GONE);
                            left_record.setVisibility(View.GONE);
                            left_chat_content.setText(messageTextBody.getContent());

                            // An avatar is only loaded when the message carries a non-empty head
                            // image URL; Glide shows the small placeholder while it loads.
                            if (!TextUtils.isEmpty(messageTextBody.getUiHeadimg())) {
                                Glide.with(mContext).load(messageTextBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(left_chat_icon);
                            }

                            break;
                        case MessageType.TYPE_IMG:
                            final MessageImgBody messageImgBody = (MessageImgBody) chatBeans.get(position);
                            left_chat_time.setText(chatBeans.get(position).getTime());
                            left_chat_nike.setText(chatBeans.get(position).getNike());
                            left_chat_content.setVisibility(View.GONE);
                            left_img.setVisibility(View.VISIBLE);
                            left_record.setVisibility(View.GONE);
                            left_chat_picture.setType(RoundImageView.TYPE_ROUND);
                            left_chat_picture.setRoundRadius(5);
                            // A fresh ImageOnclick is made on each bind, with this adapter passed
                            // as its callback.
                            left_chat_picture.setOnClickListener(new ImageOnclick(mContext, messageImgBody, imageHelper, ChatAdapter.this));

                            // progressBar is one field for the whole adapter: the first image row
                            // bound stores its own progress bar there, and each later image bind
                            // hides whichever bar was stored.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar = left_img_progressbar;
                            }

                            ///来自人的头像
                            if (!TextUtils.isEmpty(messageImgBody.getUiHeadimg())) {
                                Glide.with(mContext).load(messageImgBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(left_chat_icon);
                            }

                            //图片加载
                            if (!TextUtils.isEmpty(messageImgBody.getUrl())) {
                                //设置下载文件路径。
                                String path = Constants.PATH_SDCARD + messageImgBody.getUserId() + "/" + messageImgBody.getUrl();
                                // The local path is PATH_SDCARD + sender userId + "/" + url; for
                                // example url "p.jpg" from user "8" gives PATH_SDCARD + "8/p.jpg".
                                // A file already there is shown at once; otherwise the image
                                // helper downloads it to that path, with this adapter as the
                                // callback.
                                if (new File(path).exists()) {
                                    Glide.with(TApplication.getInstance()).load(path)
                                            .placeholder(R.drawable.bg_photo_normal).centerCrop().into(left_chat_picture);
                                } else if (imageHelper != null) {
                                    //来自人加载图片
                                    ImageHelperData imageHelperData = new ImageHelperData(Integer.parseInt(messageImgBody.getUserId()), R.id.Scaleimg
                                            , mContext.getResources().getDimensionPixelSize(R.dimen.recorder_im_p_w)
                                            , mContext.getResources().getDimensionPixelSize(R.dimen.recorder_im_p_h), path, ChatAdapter.this, 35);
                                    // getUserId is parsed with Integer.parseInt above, so a
                                    // non-numeric user id throws NumberFormatException before this
                                    // call.
                                    imageHelper.downIamge(left_chat_picture, imageHelperData);
                                }
                            }
                            break;
                        case MessageType.TYPE_VOICE:
                            left_chat_content.setVisibility(View.GONE);
                            left_img.setVisibility(View.GONE);
                            left_record.setVisibility(View.VISIBLE);
                            final MessageVoiceBody voiceBody = (MessageVoiceBody) chatBeans.get(position);
                            // Concatenating with "" turns the numeric send time into the text
                            // shown beside the recording.
                            left_recorder_time.setText(voiceBody.getSendTime() + "");
                            left_chat_time.setText(voiceBody.getTime());
                            left_chat_nike.setText(voiceBody.getNike());
                            left_lvHeaderProgressBar.setVisibility(View.GONE);


                            // A touch listener that returns true takes every touch before the
                            // SeekBar handles it, so the bar only moves when code sets its
                            // progress.
                            left_SoundSeekBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    // 不允许拖动改变进度
                                    return true;
                                }
                            });
                            // The listener looks up this row's Play, Stop and seek bar views
                            // itself from the row view.
                            left_SoundSeekBar.setOnSeekBarChangeListener(new MySeekBarChangeListener(itemView, MessageType.TYPE_LEFT));
                            // Play and Stop each get their own MyOnclick, which dispatches on the
                            // clicked view's id. For left rows the sender's userId is the folder
                            // used when the voice url is a bare file name.
                            left_Play.setOnClickListener(new MyOnclick(position, itemView, voiceBody.userId, left_SoundSeekBar));
                            left_Stop.setOnClickListener(new MyOnclick(position, itemView, voiceBody.userId, left_SoundSeekBar));

                            if (!TextUtils.isEmpty(voiceBody.getUiHeadimg())) {
                                Glide.with(mContext).load(voiceBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(left_chat_icon);
                            }

                            break;
                    }


                    break;
                case MessageType.TYPE_RIGHT:

                    switch (chatBeans.get(position).getTypeMessage()) {
                        case MessageType.TYPE_TEXT:
                            right_chat_content.setVisibility(View.VISIBLE);
                            right_img.setVisibility(View.GONE);
                            right_record.setVisibility(View.GONE);
                            MessageTextBody messageTextBody = (MessageTextBody) chatBeans.get(position);
                            right_chat_time.setText(chatBeans.get(position).getTime());
                            right_chat_nike.setText(chatBeans.get(position).getNike());
                            right_chat_content.setText(messageTextBody.getContent());

                            if (!TextUtils.isEmpty(messageTextBody.getUiHeadimg())) {
                                Glide.with(mContext).load(messageTextBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(right_chat_icon);
                            }

                            break;

                        case MessageType.TYPE_IMG:
                            right_chat_content.setVisibility(View.GONE);
                            right_img.setVisibility(View.VISIBLE);
                            right_record.setVisibility(View.GONE);
                            // Unlike the left branch, the right image progress bar is hidden on
                            // every bind.
                            right_img_progressbar.setVisibility(View.GONE);

                            final MessageImgBody messageImgBody = (MessageImgBody) chatBeans.get(position);

                            right_chat_time.setText(chatBeans.get(position).getTime());
                            right_chat_nike.setText(chatBeans.get(position).getNike());

                            //用户头像
                            if (!TextUtils.isEmpty(messageImgBody.getUiHeadimg())) {
                                Glide.with(mContext).load(messageImgBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(right_chat_icon);
                            }
                            right_chat_picture.setType(RoundImageView.TYPE_ROUND);
                            right_chat_picture.setRoundRadius(5);
                            right_chat_picture.setOnClickListener(new ImageOnclick(mContext, messageImgBody, imageHelper, ChatAdapter.this));

                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            } else {
                                progressBar = right_img_progressbar;
                            }
                            //图片加载
                            if (!messageImgBody.getUrl().contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                                messageImgBody.setUrl(Constants.PATH_SDCARD + TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId() + "/" + messageImgBody.getUrl());
                            }

                            // Right-side images are loaded from this url directly, with no
                            // download step.
                            Glide.with(TApplication.getInstance()).load(messageImgBody.getUrl())
                                    .placeholder(R.drawable.bg_photo_normal).into(right_chat_picture);

                            break;
                        case MessageType.TYPE_VOICE:
                            right_chat_content.setVisibility(View.GONE);
                            right_img.setVisibility(View.GONE);
                            right_record.setVisibility(View.VISIBLE);
                            final MessageVoiceBody voiceBody = (MessageVoiceBody) chatBeans.get(position);
                            right_chat_time.setText(voiceBody.getTime());
                            right_chat_nike.setText(voiceBody.getNike());

                            right_recorder_time.setText(voiceBody.getSendTime() + "");

                            if (!TextUtils.isEmpty(voiceBody.getUiHeadimg())) {
                                Glide.with(mContext).load(voiceBody.getUiHeadimg()).crossFade(500).placeholder(R.drawable.bg_photo_normal_small).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(right_chat_icon);
                            }

                            right_lvHeaderProgressBar.setVisibility(View.GONE);
                            right_SoundSeekBar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    // 不允许拖动改变进度
                                    return true;
                                }
                            });

                            right_SoundSeekBar.setOnSeekBarChangeListener(new MySeekBarChangeListener(itemView, MessageType.TYPE_RIGHT));

                            // For right rows the folder id passed is the logged-in user's id, not
                            // the message's userId.
                            right_Play.setOnClickListener(new MyOnclick(position, itemView, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), right_SoundSeekBar));
                            right_Stop.setOnClickListener(new MyOnclick(position, itemView, TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), right_SoundSeekBar));

                            break;
                    }
                    break;
            }
        }


    }


    /**
     * Click listener for one voice row's Play and Stop buttons. It records the row position, the
     * row view, the folder id used to resolve a bare file name and the row's seek bar, and reads
     * the voice message at construction time. The instance is also passed as the download's data,
     * so handleMessage can reach its UIhandler when the download ends.
     */
    class MyOnclick implements View.OnClickListener {
        int num;
        View view;
        String globalId;
        SeekBar sb;
        MessageVoiceBody voiceBody;
        AnimationDrawable drawable;
        String path = "";
        private View playView;
        private View stopView;

        public MyOnclick(int num, View view, String globalId, SeekBar seekBar) {
            this.globalId = globalId;
            this.view = view;
            // Only built in bindHolder's voice branches, so the message at num is a
            // MessageVoiceBody there.
            voiceBody = (MessageVoiceBody) chatBeans.get(num);
            this.num = num;
            this.sb = seekBar;
        }

        /**
         * Steps run in order: first the previously playing row (if it is a different view) is
         * reset, then the clicked button is handled.
         */
        @Override
        public void onClick(View v) {

            //提示前一个view的动画停止
            if (view != currView && currView != null) {
                switch ((int) currView.getTag()) {
                    case MessageType.TYPE_LEFT:
                        currView.findViewById(R.id.left_Play).setVisibility(View.VISIBLE);
                        currView.findViewById(R.id.left_Stop).setVisibility(View.GONE);
                        ((ProgressBar) currView.findViewById(R.id.left_SoundSeekBar)).setProgress(0);

                        VoiceControlUnit.getSignleCase().native_pause(2);
                        break;
                    case MessageType.TYPE_RIGHT:
                        currView.findViewById(R.id.right_Play).setVisibility(View.VISIBLE);
                        currView.findViewById(R.id.right_Stop).setVisibility(View.GONE);
                        ((ProgressBar) currView.findViewById(R.id.right_SoundSeekBar)).setProgress(0);
                        VoiceControlUnit.getSignleCase().native_pause(2);
                        break;
                }

                stopFlag = false;
            }

            switch (v.getId()) {
                case R.id.left_Play:

                    // seekBarClick follows the seek bar of the row whose Play was pressed last;
                    // the old one is zeroed before it is replaced. getSeekBarClick hands it to
                    // callers of setSeekBar.
                    if (seekBarClick == null) {
                        seekBarClick = sb;
                    } else {
                        seekBarClick.setProgress(0);
                        seekBarClick = sb;
                    }

                    playView = view.findViewById(R.id.left_Play);
                    stopView = view.findViewById(R.id.left_Stop);
                    playView.setVisibility(View.GONE);
                    stopView.setVisibility(View.VISIBLE);
                    // stopFlag is only still true here when Stop was pressed and Play is pressed
                    // again on the same row, because the block at the top clears it for any other
                    // row. In that case native_pause(2) is called and the method returns without
                    // touching currView or loading the file again.
                    if (stopFlag) {
                        stopFlag = false;
                        VoiceControlUnit.getSignleCase().native_pause(2);
                        return;
                    }
                    currView = view;
                    // The row's tag is reset to the message's layout type, the same kind of value
                    // the top of onClick reads from currView.
                    currView.setTag(chatBeans.get(num).typeLayout);
                    mCurrViewPosition = num;
                    path = voiceBody.getUrl();
                    File file;
                    // indexOf("/") is 0 only when the url starts with "/". So "v.amr" with folder
                    // id "12" becomes PATH_SDCARD + "12/v.amr", while "/data/v.amr" is used as it
                    // is.
                    if (path.indexOf("/") != 0) {
                        path = Constants.PATH_SDCARD + globalId + "/" + path;
                    }
                    file = new File(path);
                    // A missing file shows the row's spinner, has FileUtils create the user's
                    // folder, and starts a download; playback then starts from handleMessage once
                    // the download succeeds.
                    if (!file.exists()) {//文件不存在先下载再播放
                        view.findViewById(R.id.left_lvHeaderProgressBar).setVisibility(View.VISIBLE);
                        FileUtils.creatFile(voiceBody.getUserId());
                        // The download target is PATH_SDCARD + message userId + "/" + the part of
                        // the url after its last "/"; for url "x/y/v.amr" and userId "5" that is
                        // PATH_SDCARD + "5/v.amr". This listener rides along as the download's
                        // data.
                        if (downController != null)
                            downController.CreatFileDownLoadUnit(Integer.parseInt(voiceBody.getUserId()), Constants.PATH_SDCARD + voiceBody.getUserId() + "/" + voiceBody.getUrl().substring(voiceBody.getUrl().lastIndexOf("/") + 1), DownController.FILE_TYPE_OTHER, ChatAdapter.this, this);
                    } else {
                        startPaly(path);
                    }

                    break;
                case R.id.left_Stop:

                    playView = view.findViewById(R.id.left_Play);
                    stopView = view.findViewById(R.id.left_Stop);
                    playView.setVisibility(View.VISIBLE);
                    stopView.setVisibility(View.GONE);

                    // Setting stopFlag makes the next Play press on this row take the
                    // native_pause(2) path instead of restarting from the file.
                    stopFlag = true;
                    VoiceControlUnit.getSignleCase().native_pause(1);


                    break;
                // Same steps as left_Play, using the right layout's view ids.
                case R.id.right_Play:
                    if (seekBarClick == null) {
                        seekBarClick = sb;
                    } else {
                        seekBarClick.setProgress(0);
                        seekBarClick = sb;
                    }


                    playView = view.findViewById(R.id.right_Play);
                    stopView = view.findViewById(R.id.right_Stop);
                    playView.setVisibility(View.GONE);
                    stopView.setVisibility(View.VISIBLE);
                    if (stopFlag) {
                        stopFlag = false;
                        VoiceControlUnit.getSignleCase().native_pause(2);
                        return;
                    }

                    currView = view;
                    currView.setTag(chatBeans.get(num).typeLayout);
                    mCurrViewPosition = num;
                    path = voiceBody.getUrl();
                    File file1;

                    if (path.indexOf("/") != 0) {
                        path = Constants.PATH_SDCARD + globalId + "/" + path;
                    }


                    file1 = new File(path);
                    if (!file1.exists()) {//文件不存在先下载再播放
                        view.findViewById(R.id.right_lvHeaderProgressBar).setVisibility(View.VISIBLE);
                        FileUtils.creatFile(voiceBody.getUserId());
                        if (downController != null)
                            downController.CreatFileDownLoadUnit(Integer.parseInt(voiceBody.getUserId()), Constants.PATH_SDCARD + voiceBody.getUserId() + "/" + voiceBody.getUrl().substring(voiceBody.getUrl().lastIndexOf("/") + 1), DownController.FILE_TYPE_OTHER, ChatAdapter.this, this);
                    } else {
                        startPaly(path);
                    }

                    break;
                // Same steps as left_Stop, using the right layout's view ids.
                case R.id.right_Stop:


                    playView = view.findViewById(R.id.right_Play);
                    stopView = view.findViewById(R.id.right_Stop);
                    playView.setVisibility(View.VISIBLE);
                    stopView.setVisibility(View.GONE);

                    stopFlag = true;
                    VoiceControlUnit.getSignleCase().native_pause(1);


                    break;
            }
        }

        /**
         * Created with the no-argument Handler constructor while bindHolder runs, so it is tied to
         * that thread's looper and its messages run there. Code 1 hides the download spinner, 2
         * hides it, shows the result text and puts Play back, and 3 hides the row's image progress
         * bar. Each case reads the layout of the message now at num to pick the view ids.
         */
        public Handler UIhandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        switch (chatBeans.get(num).getTypeLayout()) {
                            case MessageType.TYPE_LEFT:
                                view.findViewById(R.id.left_lvHeaderProgressBar).setVisibility(View.GONE);
                                break;
                            case MessageType.TYPE_RIGHT:
                                view.findViewById(R.id.right_lvHeaderProgressBar).setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 2:
                        switch (chatBeans.get(num).getTypeLayout()) {
                            case MessageType.TYPE_LEFT:
                                view.findViewById(R.id.left_lvHeaderProgressBar).setVisibility(View.GONE);

                                view.findViewById(R.id.left_result).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.left_Play).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.left_Stop).setVisibility(View.GONE);


                                break;
                            case MessageType.TYPE_RIGHT:
                                view.findViewById(R.id.right_lvHeaderProgressBar).setVisibility(View.GONE);
                                view.findViewById(R.id.right_result).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.right_Play).setVisibility(View.VISIBLE);
                                view.findViewById(R.id.right_Stop).setVisibility(View.GONE);
                                break;
                        }
                        break;
                    case 3:
                        switch (chatBeans.get(num).getTypeLayout()) {
                            case MessageType.TYPE_LEFT:
                                view.findViewById(R.id.left_img_progressbar).setVisibility(View.GONE);
                                break;
                            case MessageType.TYPE_RIGHT:
                                view.findViewById(R.id.right_img_progressbar).setVisibility(View.GONE);
                                break;
                        }
                        break;
                }
            }
        };
    }


    /**
     * Hands the file path to the voice singleton first, then starts playback; both calls go to the
     * same instance.
     */
    private void startPaly(String path) {

        VoiceControlUnit.getSignleCase().native_sms_voice_play(path);
        VoiceControlUnit.getSignleCase().native_play();
    }

    /**
     * Callback from the download controller. msg.obj is the download unit, whose data field is the
     * MyOnclick (or object passed as data) that started it; the outcome is forwarded to that
     * object's UIhandler. Always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case DownController.DOWN_LOAD_FILE_SUCCESS:// 下载文件成功
                FileDownLoadUnit fileDownLoadUnit = (FileDownLoadUnit) msg.obj;
                if (fileDownLoadUnit != null) {
                    // The file is checked on disk before playing: when it exists the spinner is
                    // hidden (code 1) and the downloaded file is played, otherwise the row is put
                    // back with code 2.
                    File f = new File(fileDownLoadUnit.fileName);
                    if (f.exists()) {
                        ((MyOnclick) fileDownLoadUnit.data).UIhandler.sendEmptyMessage(1);
                        startPaly(fileDownLoadUnit.fileName);
                    } else {
                        ((MyOnclick) fileDownLoadUnit.data).UIhandler.sendEmptyMessage(2);
                    }
                }
                break;

            case DownController.DOWN_LOAD_FILE_FAILED:// 下载文件失败
                // arg1 picks the reason text: 0 a network error, 1 the file is not there, 2
                // writing the file failed; other values leave it empty. The toast only shows when
                // arg2 is 1, but the row is always put back with code 2.
                String message = "";
                if (msg.arg1 == 0) {
                    message = "网络错误";
                } else if (msg.arg1 == 1) {
                    message = "此文件不在，可能被删除或者被移动到其它位置";
                } else if (msg.arg1 == 2) {
                    message = "写文件失败";
                }
                if (msg.arg2 == 1) {
                    Toast.makeText(mContext, "语音消息下载失败：" + message, Toast.LENGTH_SHORT).show();
                }
                fileDownLoadUnit = (FileDownLoadUnit) msg.obj;
                ((MyOnclick) fileDownLoadUnit.data).UIhandler.sendEmptyMessage(2);
                break;
            case DownController.DOWN_LOAD_FILE_ING:
                break;
            // With a download unit, a success toast is shown and code 3 hides that row's image
            // progress bar. With no unit, the adapter-wide progressBar field is hidden instead.
            case DownController.DOWN_LOAD_IMAGE_SUCCESS:// 图片下载成功
                if (msg.obj != null) {
                    ImageFileDownLoadUnit imageFileDownLoadUnit = (ImageFileDownLoadUnit) msg.obj;
                    Toast.makeText(mContext, "图片下载成功。", Toast.LENGTH_SHORT).show();
                    ((MyOnclick) imageFileDownLoadUnit.data).UIhandler.sendEmptyMessage(3);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }

        return false;
    }


    /**
     * Watches one row's seek bar. When code sets its progress to the maximum it sets the bar back
     * to 0 and swaps Stop for Play, which marks the end of playback in the row.
     */
    class MySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        private SeekBar seekBar;
        private View play;
        private View stop;

        public MySeekBarChangeListener(View v, int type) {

            switch (type) {

                case MessageType.TYPE_LEFT:
                    play = v.findViewById(R.id.left_Play);
                    stop = v.findViewById(R.id.left_Stop);

                    seekBar = (SeekBar) v.findViewById(R.id.left_SoundSeekBar);
                    break;
                case MessageType.TYPE_RIGHT:
                    play = v.findViewById(R.id.right_Play);
                    stop = v.findViewById(R.id.right_Stop);
                    seekBar = (SeekBar) v.findViewById(R.id.right_SoundSeekBar);
                    break;

            }

        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            Log.e("播放录音", "onProgressChanged-->" + progress + "-->" + fromUser);

            // For example with max 100, setSeekBar reaching 100 triggers the reset, and the
            // setProgress(0) call brings this method back with progress 0, which does not match.
            if (progress == seekBar.getMax()) {
                seekBar.setProgress(0);
                play.setVisibility(View.VISIBLE);
                stop.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.e("播放录音", "onStartTrackingTouch");
        }

        /**
         * Seeks the native player to the bar's progress and stores it in the current voice message
         * via setSendTime, which bindHolder shows as the recording time on the next bind.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e("播放录音", "onStopTrackingTouch");
            int playtime = seekBar.getProgress();
            VoiceControlUnit.getSignleCase().native_seek(playtime);

            // currView is only set after Play has loaded a file, so this guard skips the store
            // when nothing has been played yet.
            if (currView != null) {
                MessageVoiceBody messageBaseBody = (MessageVoiceBody) chatBeans.get(mCurrViewPosition);
                if (messageBaseBody != null)
                    messageBaseBody.setSendTime(playtime);
            }
        }
    }


    /**
     * Seek bar of the row where Play was last pressed, or null before any Play.
     */
    public SeekBar getSeekBarClick() {
        return seekBarClick;
    }


    /**
     * Turns progress/max into a 0..100 value: 30 of 120 gives 0.25, so 25 is stored in the current
     * voice message's recorderTime and set on the given bar. If seekBarMax is 0, the float
     * division gives Infinity (or NaN for 0/0), which the int cast turns into Integer.MAX_VALUE or
     * 0.
     */
    public void setSeekBar(SeekBar seekBar, int seekBarProgress, int seekBarMax) {
        float f = (float) seekBarProgress / seekBarMax;

        // Only when the message at mCurrViewPosition is a voice message; otherwise the bar is left
        // untouched too.
        if (chatBeans.get(mCurrViewPosition) instanceof MessageVoiceBody) {
            MessageVoiceBody messageBaseBody = (MessageVoiceBody) chatBeans.get(mCurrViewPosition);

            if (messageBaseBody != null)
                messageBaseBody.recorderTime = (int) (f * 100);
            seekBar.setProgress((int) (f * 100));
        }

    }
}
