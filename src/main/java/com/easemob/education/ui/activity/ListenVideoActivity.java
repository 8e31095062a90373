/*
 * Plays the video whose path arrives as "key1" in a BDVideoView. The back control finishes the
 * screen and the full-screen control toggles the screen orientation. When window focus changes,
 * the view is stretched to the screen width while keeping its aspect ratio. Playback stops in
 * onDestroy. startAnimationOut scales and turns a view by 90 degrees using the sizes recorded in
 * onWindowFocusChanged, so it relies on that having run first.
 */
package com.easemob.education.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.example.custom_video_download.BDVideoView;
import com.example.custom_video_download.bean.VideoDetailInfo;
import com.example.custom_video_download.listen.SimpleOnVideoControlListener;
import com.example.custom_video_download.utils.DisplayUtils;

public class ListenVideoActivity extends AppCompatActivity {

    private BDVideoView vv;
    private String extral_Url;
    private int mWidth;
    private int mHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_video);
        vv = (BDVideoView) findViewById(R.id.vv);
        // Without this extra nothing is played and the view stays idle.
        extral_Url = getIntent().getStringExtra("key1");
        if (extral_Url != null) {
            playVideo(extral_Url);
        }

    }

    /**
     * 播放视频
     */
    public void playVideo(String mUrl) {
        //视频点击事件监听
        vv.setOnVideoControlListener(new SimpleOnVideoControlListener() {

            // Retry requests are received but ignored.
            @Override
            public void onRetry(int errorType) {

            }

            @Override
            public void onFullScreen() {
                //切换屏幕方向
                DisplayUtils.toggleScreenOrientation(ListenVideoActivity.this);
            }

            @Override
            public void onBack() {
                finish();
            }

        });

        // Only videoPath is filled in before playback starts.
        VideoDetailInfo videoInfo = new VideoDetailInfo();

        //设置视频URL
        videoInfo.videoPath = mUrl;
        vv.startPlayVideo(videoInfo);

    }

    /**
     * 获得焦点时记录视频控件的宽高并重新设置其布局尺寸
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are re-read on every focus change, whether focus is gained or lost, since hasFocus
        // is not checked.
        mWidth = vv.getWidth();
        mHeight = vv.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vv.getLayoutParams();
        layoutParams.width = TApplication.getInstance().ScreenWidth;
        // The height keeps the view's ratio with integer arithmetic; for example, screen width
        // 1080 and a 540x304 view give 1080*304/540 = 608.
        layoutParams.height = TApplication.getInstance().ScreenWidth * mHeight / mWidth;
        vv.setLayoutParams(layoutParams);

    }

    @Override
    public void onDestroy() {
        // Playback is stopped before the superclass tears down the activity.
        if (vv != null) {
            vv.stopVideo();
        }
        super.onDestroy();
    }

    /**
     * 视频全屏播放动画
     */
    public void startAnimationOut(final View view) {
        AnimationSet mAnimationSet = new AnimationSet(true);

        // The x factor uses screen height and the y factor uses screen width because the view's
        // width lies along the screen height after the 90-degree turn. For example, a 1080x608
        // view on a 1080x1920 screen scales about 1.78 on each axis. Both pivots are at the view's
        // centre.
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1, (float) TApplication.getInstance().ScreenHeigh / mWidth,
                1, (float) TApplication.getInstance().ScreenWidth / mHeight,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        RotateAnimation mRotateAnimation = new RotateAnimation(0, 90,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mAnimationSet.addAnimation(mScaleAnimation);
        mAnimationSet.addAnimation(mRotateAnimation);

        // fillAfter keeps the scaled and rotated state after the 500 ms run; the listener
        // callbacks are all empty.
        mAnimationSet.setFillAfter(true);
        mAnimationSet.setDuration(500);
        mAnimationSet.setStartOffset(0);

        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(mAnimationSet);
    }
}
