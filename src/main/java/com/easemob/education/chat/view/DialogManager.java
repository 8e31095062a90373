/*
 * Shows a voice-recording feedback dialog and switches it between recording, release-to-cancel and
 * too-short states, with a volume image that can be swapped by level. showRecordingDialog must run
 * first: it creates the dialog and caches its views and the voice animation in fields. Every other
 * method acts only while that dialog exists and is showing, so calls before it or after
 * dimissDialog do nothing.
 */
package com.easemob.education.chat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.education.R;

/**
 * 自定义dialog类
 */
public class DialogManager {
    private Context mContext;
    private Dialog mDialog;
    private ImageView mIcon, mVoice;
    private TextView mLable;

    /**
     * Taken from the voice image so that state changes can start and stop the same animation.
     */
    private AnimationDrawable aniDraw;//录音动画

    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * 显示Dialog
     */
    public void showRecordingDialog() {
        mDialog = new Dialog(mContext, R.style.ThemeAudioDialog);//新建dialog，并且使用该样式
        LayoutInflater inflater = LayoutInflater.from(mContext);//获取布局类
        //调用布局类下的该布局文件生成view对象，内部也没放进去，只是生成view对象
        View view = inflater.inflate(R.layout.dialog_manager, null);
        mDialog.setContentView(view);

        mIcon = (ImageView) mDialog.findViewById(R.id.dialog_icon);
        mVoice = (ImageView) mDialog.findViewById(R.id.dialog_voice);
        // The cast requires the dialog_voice image in the layout to hold an AnimationDrawable.
        aniDraw = (AnimationDrawable) mVoice.getDrawable();
        mLable = (TextView) mDialog.findViewById(R.id.recorder_dialogtext);

        mDialog.show();
        // Started after show() so the animation runs in the visible window.
        if (!aniDraw.isRunning()) {
            aniDraw.start();
        }

    }

    /**
     * 显示录制中状态
     */
    public void recording() {//上滑取消，若mDialog不是一个空对象，就显示其上的各个控件，替换图标，并设定文字提示。
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            // Restarts the animation when returning from the cancel or too-short state, since both
            // of those stop it.
            if (!aniDraw.isRunning()) {
                aniDraw.start();
            }
            mIcon.setImageResource(R.drawable.recorder);
            mLable.setText(R.string.cancle_move_up);
        }
    }

    /**
     * 显示松开取消状态
     */
    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            // The cancel icon alone is shown: the volume image is hidden and its animation
            // stopped.
            mVoice.setVisibility(View.GONE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.cancel);
            mLable.setText(R.string.cancle_release);
            if (aniDraw.isRunning()) {
                aniDraw.stop();
            }
        }

    }

    /**
     * 显示录音时间过短状态
     */
    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.GONE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.voice_to_short);
            mLable.setText(R.string.tooshort);
            if (aniDraw.isRunning()) {
                aniDraw.stop();
            }
        }

    }

    /**
     * 销毁Dialog
     */
    public void dimissDialog() {
        //如果视图存在且正在显示就销毁ta，对象也要销毁
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Cleared so later state calls become no-ops until showRecordingDialog builds a new
            // dialog.
            mDialog = null;
        }
    }

    /**
     * 根据音量等级获得音量图片id，并且替换之
     */
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            String PacketName = mContext.getPackageName();
            // The drawable is looked up by name, so level 3 becomes "v3"; a drawable with that
            // name must exist for each level passed in.
            int resID = mContext.getResources()
                    .getIdentifier("v" + level, "drawable", PacketName);
            mVoice.setImageResource(resID);
        }

    }

}
