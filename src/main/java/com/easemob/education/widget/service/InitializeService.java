package com.easemob.education.widget.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.easemob.education.jni.InitEnvironment;

/**
 * 应用启动时在后台线程做初始化
 */
public class InitializeService extends IntentService {

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, InitializeService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //初始化底层媒体库的环境
        InitEnvironment.initEnvironment();
    }
}
