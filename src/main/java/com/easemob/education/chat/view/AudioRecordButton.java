/*
 * Turns a button into a hold-to-talk recorder. A long press, once the microphone permission is
 * granted, picks a UUID-named .sc file under a per-user folder. It then starts native recording on
 * one thread and a 100 ms duration counter on another, and shows the recording dialog through the
 * main-thread handler. The touch handler follows the finger: leaving the button's area, with a 50
 * px vertical margin, switches to the cancel state and discards the file. Lifting the finger
 * checks duration and file size before passing seconds and path to the listener. Shared flags link
 * the long-press, timer, handler and touch code, and reset clears them after every release.
 */
package com.easemob.education.chat.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.jni.VoiceControlUnit;
import com.easemob.education.utils.Constants;

import java.io.File;
import java.util.UUID;

/**
 * 录音按钮
 */
@SuppressLint("AppCompatCustomView")
public class AudioRecordButton extends Button {
    private static final String TAG = "AudioRecordButton";
    /**
     * Receives finished recordings; if it is null, successful recordings are simply not reported.
     */
    RecoedFinishListen recordFinishListen;
    /**
     * These three states drive the button background and text through changeState and decide which
     * branch a release takes.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Pixels the finger may stray above or below the button before a recording is cancelled; there
     * is no horizontal margin.
     */
    private static final int DISTANCE_Y_CANCEL = 50;

    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOICE_CHANGE = 0X111;
    private static final int MSG_DIALOG_DIMISS = 0X112;
    Context mContext;

    /**
     * changeState only redraws when the new state differs, so the starting value of NORMAL makes a
     * first reset a no-op visually.
     */
    private int mCurrentState = STATE_NORMAL;
    /**
     * Set by the long press and cleared by reset; it is the loop condition of the timer thread, so
     * clearing it stops duration counting.
     */
    private boolean isRecording = false;
    //判断是否准备好
    private boolean mReady;
    /**
     * Seconds counted in 0.1 steps by the timer thread, read on release and zeroed by reset.
     */
    private float mTime = 0;
    private DialogManager mDialogManager;
    int maxDecibel = 0x3333;
    /**
     * Path of the current recording, replaced on every long press and used to delete the file on
     * cancel.
     */
    String filePath;
    String dir;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public void setRecordFinishListen(RecoedFinishListen recordFinishListen) {
        this.recordFinishListen = recordFinishListen;
    }

    /**
     * 初始化控件以及录制的声音
     */
    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDialogManager = new DialogManager(getContext());
        // One folder per logged-in user id; mkdir creates only the last level, so the PATH_SDCARD
        // folder must already exist.
        dir = Constants.PATH_SDCARD + TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId() + "/";
        File fileDir = new File(dir);
        if (!fileDir.exists())
            fileDir.mkdir();
        /**
         * 此处处理录制逻辑
         */
        setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Request code 5; no recording starts on this press, so the user must
                    // long-press again after granting.
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{android.Manifest.permission.RECORD_AUDIO}, 5);
                } else {
                    // A random UUID gives each recording its own file, so earlier recordings are
                    // never overwritten.
                    String name = generalFileName();
                    filePath = dir + name + ".sc";
                    // The flags are set before changeState so the RECORDING branch sees
                    // isRecording true and switches the dialog to its recording look.
                    mReady = true;
                    isRecording = true;
                    //更改状态
                    changeState(STATE_RECORDING);
                    // Showing the dialog goes through the handler so it runs on the handler's
                    // thread.
                    mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);//事件分发
                    Log.e(TAG, "start!!");
                    new Thread(new Runnable() {//提交一个新线程开始录音
                        @Override
                        public void run() {
                            // The native recorder receives the path on its own thread, keeping it
                            // off the UI thread.
                            VoiceControlUnit.getSignleCase().native_sms_voice_record(filePath);
                        }
                    }).start();
                    //开始下一个线程记录录音时长
                    new Thread(mGetVoiceLevelRunnable).start();

                }
                // Returning false leaves the long press unconsumed, so the framework can still
                // treat the release as a click.
                return false;
            }
        });
    }

    /**
     * 录音完成后的回调
     */
    public interface RecoedFinishListen {
        /**
         * seconds is the accumulated mTime, for example 2.3 after 23 timer ticks.
         */
        public void recordFinishCallBack(float seconds, String filePath);
    }

    /**
     * 自动生成文件名称
     */
    private String generalFileName() {
        return UUID.randomUUID().toString();
    }

    boolean isStartFlag = false;

    /**
     * 记录录音时长的Runnable
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass sleeps 100 ms and adds 0.1, so holding for 1.5 s yields about 1.5; the
            // loop ends once reset clears isRecording.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1f;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * 管理dialog的handler，在主线程中更新界面
     */
    public Handler mhandler = new Handler() {
        // Created with no looper argument, so it is bound to the thread that builds the view.
        @SuppressLint("WrongConstant")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    mDialogManager.showRecordingDialog();//常显示录制框
                    isRecording = true;
                    break;
                case MSG_VOICE_CHANGE:
                    //根据声音大小改变录音图标
                    int result;
                    // msg.obj is parsed from its string form and bucketed into levels 1 to 7, for
                    // example 1200 gives level 3 and anything above 10000 gives 7.
                    result = Integer.valueOf(msg.obj.toString());
                    if (result <= 200) {
                        mDialogManager.updateVoiceLevel(1);
                    } else if (result <= 1000) {
                        mDialogManager.updateVoiceLevel(2);
                    } else if (result <= 1500) {
                        mDialogManager.updateVoiceLevel(3);
                    } else if (result <= 2500) {
                        mDialogManager.updateVoiceLevel(4);
                    } else if (result <= 5000) {
                        mDialogManager.updateVoiceLevel(5);
                    } else if (result <= 10000) {
                        mDialogManager.updateVoiceLevel(6);
                    } else {
                        mDialogManager.updateVoiceLevel(7);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set when the finger leaves the area during a recording and cleared on ACTION_DOWN; it
     * decides which branch ACTION_UP takes.
     */
    boolean isCancle = false;

    /**
     * 取消提示是否尚未显示
     */
    boolean cancleFlag = true;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isCancle = false;
                final int dx = (int) event.getX();
                final int dy = (int) event.getY();
                // 按住超时后自动发送抬起事件
                countDownTimer = new CountDownTimer(300000, 300000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        MotionEvent event = MotionEvent.obtain(0, 0,
                                MotionEvent.ACTION_UP, dx, dy, 0);
                        // The synthetic ACTION_UP at the press point re-enters onTouchEvent and
                        // runs the normal release path.
                        dispatchTouchEvent(event);
                    }
                };
                countDownTimer.start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until the long press has started a recording.
                if (isRecording) {
                    //根据X，Y的坐标，判断是否要取消
                    if (wantToCancel(x, y)) {
                        //手指移出范围
                        isCancle = true;
                        changeState(STATE_WANT_TO_CANCEL);
                        // This runs on every move event outside the area, while the toast below is
                        // shown only once per press through cancleFlag.
                        VoiceControlUnit.getSignleCase().native_sms_voice_record_delete();
                        File file = new File(filePath);//在此删掉录区文件
                        if (file.exists()) {
                            file.delete();
                        }
                        //手指滑动到范围外，取消录音
                        if (cancleFlag) {
                            cancleFlag = false;
                            Toast.makeText(mContext, "录制已取消！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Moving back inside restores the recording look, but isCancle stays true,
                        // so the release still takes the cancel branch.
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Re-arms the one-time cancel toast for the next press.
                cancleFlag = true;
                if (!isCancle) {
                    // Stops the five-minute auto-release for this press.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // A release without a started recording, such as a short tap, just resets and
                    // passes the event on.
                    if (!mReady) {
                        reset();
                        return super.onTouchEvent(event);
                    }
                    // The 0.6 s limit needs about six timer ticks; for example, releasing after
                    // 0.4 s shows the too-short message.
                    if (!isRecording || mTime < 0.6f) {
                        mDialogManager.tooShort();
                        mDialogManager.dimissDialog();
                        Toast.makeText(mContext, "录制时间过短！", Toast.LENGTH_SHORT).show();
                    } else if (mCurrentState == STATE_RECORDING) {//正常状态下完成录制
                        mDialogManager.dimissDialog();
                        File file = new File(filePath);
                        if (file.exists() && !file.isDirectory()) {
                            // A file of 15 bytes or fewer counts as a failed recording.
                            if (file.length() <= 15) {
                                Toast.makeText(mContext, "录制失败，请检查是否给予录音权限。", Toast.LENGTH_SHORT).show();
                            } else {
                                //录制成功
                                if (recordFinishListen != null) {
                                    //调用完成逻辑
                                    recordFinishListen.recordFinishCallBack(mTime, filePath);
                                }
                            }
                        } else {//录制文件不存在时，录制失败。有可能在没有记录权限时会进入该块
                            Toast.makeText(mContext, "录制失败，请检查是否给予录音权限。", Toast.LENGTH_SHORT).show();
                        }
                    } else if (mCurrentState == STATE_WANT_TO_CANCEL) {//取消录制时，关闭dialog
                        mDialogManager.dimissDialog();
                    }
                    // Runs after every non-cancelled release, whether or not the listener was
                    // called.
                    VoiceControlUnit.getSignleCase().native_sms_voice_record_delete();

                    Log.e(TAG, "result=native_sms_voice_record_delete");

                } else {//取消状态，取消操作
                    mDialogManager.wantToCancel();
                    mDialogManager.dimissDialog();
                    //判断文件是否存在，如果存在就删除
                    File file = new File(filePath + ".sc");
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // Runs after every release, which ends the timer loop and restores the normal
                // look.
                reset();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public CountDownTimer countDownTimer;

    /**
     * 恢复标志位以及状态
     */
    private void reset() {
        // Clearing this ends the timer thread's loop.
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    /**
     * 判断是否想要取消
     */
    private boolean wantToCancel(int x, int y) {
        // Horizontally, any point outside the button's width cancels.
        if (x < 0 || x > getWidth()) {//左移和右移的距离远远超出本身的范围
            return true;
        }
        // For example, with a height of 120 px the finger may go from y = -50 to 170; y = -60
        // cancels.
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {//上移或下移的距离超出规定值
            return true;
        }
        return false;
    }

    /**
     * Updates background and text only on a real state change; the dialog follows only in the
     * RECORDING and WANT_TO_CANCEL cases.
     */
    private void changeState(int state) {
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.button_recordnormal);
                    setText(R.string.normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.recording);
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.button_recording);
                    setText(R.string.cancle_release);
                    mDialogManager.wantToCancel();
                    break;
                default:
                    break;
            }

        }

    }


    @Override
    public boolean onPreDraw() {
        return false;
    }

}
