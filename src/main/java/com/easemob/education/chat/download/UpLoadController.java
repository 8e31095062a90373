/*
 * Starts file uploads for one user, room and server and reports their outcome to each caller.
 * creatFileUploadUnit stores a unit under a random UUID and starts it. setProgress, error and
 * complete post messages with what 1, 2 and 3 to a Handler. The handler forwards failures and
 * successes to the unit's callback with the caller's original payload, then removes the entry.
 * Progress messages reach the default branch and are dropped.
 */
package com.easemob.education.chat.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easemob.education.chat.inface.UploadCallBack;
import com.easemob.education.jni.FileUploadUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UpLoadController {
	
	/**
	 * Sent to callers as what, with the error code in arg1 and the caller's payload as obj.
	 */
	public static final int UP_LOAD_FILE_FAILED = -1;
	public static final int UP_LOAD_FILE_SUCCEED = 1;
	public static UpLoadController mController;

	private static final String TAG = "UpLoadController";
	private int mUserId;
	private int mRoomId;
	private String mIp;
	private int mPort;
	private String mToken;
	public Map<String, FileUploadUnit> upLoadMap = new HashMap<String, FileUploadUnit>();
	
	
	
	public UpLoadController(int userId,int roomId,String ip,int port,String token ) {
		this.mUserId = userId;
		this.mRoomId = roomId;
		this.mIp = ip;
		this.mPort = port;
		this.mToken = token;

		mController = this;
	}
	
	public void creatFileUploadUnit(String filePath,UploadCallBack b,Message msg){
		String currentId = UUID.randomUUID().toString();
		FileUploadUnit up = new FileUploadUnit(mUserId, mRoomId, filePath, mToken, mIp, mPort, currentId, b, msg);
		// Registered before create so the handler can find the unit for any posted result.
		upLoadMap.put(currentId, up);
		up.create(mUserId,mRoomId, filePath, mToken, mIp, mPort, currentId);
	}
	
	public void onDestroy(){
		mController = null;
	}
	
	/**
	 * Runs on the Looper of the thread that constructs the controller; msg.obj is the upload id
	 * used as map key.
	 */
	public Handler handler = new Handler(){
        public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FileUploadUnit unit = upLoadMap.get((String)msg.obj);
			if(unit == null) return ;
			switch (msg.what) {
				case 2:
					// unit.msg.obj returns the caller's own payload so the caller can tell which
					// upload failed.
					unit.up.handleMessage(Message.obtain(null, UP_LOAD_FILE_FAILED,msg.arg1, 0,unit.msg.obj));
					upLoadMap.remove((String)msg.obj);
					break;
				case 3:
					unit.up.handleMessage(Message.obtain(null, UP_LOAD_FILE_SUCCEED,unit.msg.obj));
					// Removal after delivery means each upload reports only once.
					upLoadMap.remove((String)msg.obj);
					break;
				default:
					break;
			}
		};
	};
	
	public void setProgress(int doneSize,int filesize,String uuId){
		// Posted with what 1, which the handler's default branch ignores.
		handler.sendMessage(Message.obtain(null, 1, doneSize,filesize,uuId));
	}

	public void error(int errorCode,String uuid){
		Log.e(TAG, "UP_LOAD_FILE_FAILED="+errorCode);
		handler.sendMessage(Message.obtain(null, 2, errorCode,-1,uuid));
	}
	
	public void complete(String uuid){
		handler.sendMessage(Message.obtain(null, 3, uuid));
	}

}
