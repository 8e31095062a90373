/*
 * Moves a video frame callback from a worker thread onto the main thread by posting it to a
 * Handler bound to the main Looper.
 */
package com.easemob.education.utils;

import android.os.Handler;
import android.os.Looper;

import com.easemob.education.classroom.inface.VideoCallBack;
import com.easemob.education.mcu.yuvgl.YUVData;

/**
 * 把底层线程的回调切到主线程
 */
public class ThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void doOnUIThreadByVideo(final YUVData yuvData, final VideoCallBack videoCallBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs after doOnUIThreadByVideo has returned, so yuvData must still be valid at
                // that point.
                videoCallBack.videoCallBackReslt(yuvData);
            }
        });
    }
}
