package com.easemob.education.widget.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕亮、灭和解锁
 */
public class ScreenListenerController {

    private Context context;
    private ScreenStateListener screenStateListener;
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenStateListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                screenStateListener.onUserPresent();
            }
        }
    };

    public ScreenListenerController(Context context) {
        this.context = context;
    }

    public void begin(ScreenStateListener listener) {
        screenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
        if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            screenStateListener.onScreenOn();
        } else {
            screenStateListener.onScreenOff();
        }
    }

    public void unregisterListener() {
        context.unregisterReceiver(screenReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
