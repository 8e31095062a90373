/*
 * Plays a single video in a BDVideoView, taking its path from the "key1" intent extra. Playback
 * starts at once when write-external-storage permission is already granted. Otherwise the
 * permission is requested with code 3, and onRequestPermissionsResult either starts playback or
 * closes the screen. onDestroy stops the video before the activity is torn down.
 */
package com.easemob.education.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.ui.SimpleActivity;
import com.easemob.education.video.VRMediaController;
import com.easemob.education.video.iface.PlayControlCallBack;
import com.example.custom_video_download.BDVideoView;
import com.example.custom_video_download.bean.VideoDetailInfo;
import com.example.custom_video_download.listen.SimpleOnVideoControlListener;
import com.example.custom_video_download.utils.DisplayUtils;

public class PlayVideoActivity extends SimpleActivity implements PlayControlCallBack {
    @BindView(R.id.vv)
    BDVideoView myVideoView;
    /**
     * 控制栏
     */
    private VRMediaController mMediaController;
    private String title;




    @Override
    protected int getLayout() {
        return R.layout.activity_play_video_;
    }

    @Override
    protected void initEventAndData() {
        title = getIntent().getStringExtra("key1");
        // With no path, nothing is requested or played, and the screen stays open and empty.
        if (null != title) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                // The screen icon is hidden only on this already-granted path; the playVideo call
                // after a permission grant skips it.
                myVideoView.mediaController.hideScreenIcon();
                playVideo(title);
            }

        }
    }

    /**
     * 开始播放
     */
    public void playVideo(String videoPath) {
        // The listener is set before playback starts: back finishes the activity, full screen
        // toggles the orientation, and retry does nothing.
        myVideoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onFullScreen() {
                DisplayUtils.toggleScreenOrientation(PlayVideoActivity.this);

            }

            @Override
            public void onRetry(int failType) {

            }
        });
        VideoDetailInfo mVideoDetailInfo = new VideoDetailInfo();
        mVideoDetailInfo.videoPath = videoPath;
        myVideoView.startPlayVideo(mVideoDetailInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3: {
                // An empty result array, as from a cancelled request, counts as a denial and
                // closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    playVideo(title);
                } else {
                    finish();
                }
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onDestroy() {
        // Playback is stopped before super.onDestroy, and the field is cleared so the view is not
        // referenced afterwards.
        if (myVideoView != null) {
            myVideoView.stopVideo();
            myVideoView = null;
        }
        super.onDestroy();
    }


    /**
     * Both PlayControlCallBack methods are empty; full screen is handled through the video
     * listener instead.
     */
    @Override
    public void playFullScreen() {

    }

    @Override
    public void playRefresh() {
    }
}
