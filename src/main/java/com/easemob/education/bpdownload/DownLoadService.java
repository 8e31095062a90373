/*
 * Started service that owns one DownLoadUtils and publishes it through a static field for
 * getDownLoadManager. onCreate builds it, onStart recreates it if it is null, and onDestroy stops
 * all tasks and then nulls the field, so callers get null while no service instance holds it.
 */
package com.easemob.education.bpdownload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.easemob.education.bpdownload.dbcontrol.DownLoadUtils;

public class DownLoadService extends Service {

	public static DownLoadUtils downLoadManager;

	public static void start(Context context) {
		Intent intent = new Intent(context, DownLoadService.class);
		context.startService(intent);
	}

	public static DownLoadUtils getDownLoadManager() {
		return downLoadManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		downLoadManager = new DownLoadUtils(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		downLoadManager.stopAllTask();
		downLoadManager = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (downLoadManager == null) {
			downLoadManager = new DownLoadUtils(this);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
