// Stand-in for the maker's video player module (com.example.custom_video_download): plays a VideoDetailInfo's
// videoPath through android.widget.VideoView, with a plain control bar (VideoControllerView).
package com.example.custom_video_download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.example.custom_video_download.bean.VideoDetailInfo;
import com.example.custom_video_download.listen.SimpleOnVideoControlListener;

public class BDVideoView extends FrameLayout {

    public VideoControllerView mediaController;
    private final VideoView videoView;
    private SimpleOnVideoControlListener listener = new SimpleOnVideoControlListener();
    private VideoDetailInfo videoInfo;
    private Integer failType;

    public BDVideoView(Context context) {
        this(context, null);
    }

    public BDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaController = new VideoControllerView(context);
        addView(mediaController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mediaController.back.setOnClickListener(v -> listener.onBack());
        mediaController.screen.setOnClickListener(v -> listener.onFullScreen());
        mediaController.play.setOnClickListener(v -> togglePlay());
        videoView.setOnErrorListener((mp, what, extra) -> {
            failType = what;
            mediaController.play.setText("重试");
            return true;
        });
        videoView.setOnCompletionListener(mp -> mediaController.play.setText("播放"));
    }

    public void setOnVideoControlListener(SimpleOnVideoControlListener listener) {
        this.listener = listener;
    }

    public void startPlayVideo(VideoDetailInfo info) {
        videoInfo = info;
        failType = null;
        videoView.setVideoPath(info.videoPath);
        videoView.start();
        mediaController.play.setText("暂停");
    }

    public void stopVideo() {
        videoView.stopPlayback();
    }

    private void togglePlay() {
        if (failType != null) {
            listener.onRetry(failType);
            startPlayVideo(videoInfo);
        } else if (videoView.isPlaying()) {
            videoView.pause();
            mediaController.play.setText("播放");
        } else {
            videoView.start();
            mediaController.play.setText("暂停");
        }
    }
}
