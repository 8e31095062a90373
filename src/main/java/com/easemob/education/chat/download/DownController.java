/*
 * Creates file and image download units for one user, room and server (ip, port, token), keyed by
 * a random id, and routes their results back to the callers. Each unit is stored in downLoadMap
 * before it is started. Results come back through error and complete, which post messages with
 * what 2 or 3 to a Handler. The handler finds the unit by id, calls either its image callback or
 * its UploadCallBack, then removes the entry. The static mController points at the most recently
 * built instance until onDestroy.
 */
package com.easemob.education.chat.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.easemob.education.chat.inface.DownLoadImageCallBack;
import com.easemob.education.chat.inface.UploadCallBack;
import com.easemob.education.jni.FileDownLoadUnit;
import com.easemob.education.jni.ImageFileDownLoadUnit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DownController {
	public static final int DOWN_LOAD_IMAGE_FAILED = 22;
	public static final int DOWN_LOAD_IMAGE_SUCCESS = 21;
	public static final int DOWN_LOAD_IMAGE_ING = 23;

	public static final int DOWN_LOAD_FILE_FAILED = 12;
	public static final int DOWN_LOAD_FILE_ING = 13;
	public static final int DOWN_LOAD_FILE_SUCCESS = 11;

	/**
	 * FILE_TYPE_IMAGE and FILE_TYPE_OTHER are appended to each download id, so an id reads like a
	 * UUID followed by "_file_type_image".
	 */
	public static final int FILE_TYPE_VOICE = 0x01;
	public static String FILE_TYPE_IMAGE = "file_type_image";
	public static String FILE_TYPE_OTHER = "file_type_other";
	
	public static DownController mController ;

	private static final String TAG = "DownController";
	private int mUserId;
	private int mRoomId;
	private String mIp;
	private int mPort;
	private String mToken;
	
	/**
	 * Keyed by the generated id; an entry lives from creation until the handler delivers its error
	 * or completion.
	 */
	public Map<String, FileDownLoadUnit> downLoadMap = new HashMap<String, FileDownLoadUnit>();
	
	public DownController(int userId,int roomId,String ip,int port,String token ) {
		this.mUserId = userId;
		this.mRoomId = roomId;
		this.mIp = ip;
		this.mPort = port;
		this.mToken = token;

		// Stored statically so code without a reference can reach the controller to report
		// results; onDestroy resets it to null.
		mController = this;
	}
	
	public void CreatFileDownLoadUnit(int dstUserId,String fileName,String fileType,UploadCallBack b,Object obj){
		String currentId = UUID.randomUUID().toString() + "_" + fileType;
        Log.e("CreatFileDownLoadUnit","CreatFileDownLoadUnit="+currentId);
		FileDownLoadUnit fileDown =  new FileDownLoadUnit(mUserId, mRoomId, dstUserId, fileName, mToken, mIp, mPort, currentId, b, obj);
		// The unit is registered before create starts it, so a result posted for this id can
		// always be found by the handler.
		downLoadMap.put(currentId,fileDown);
		fileDown.create(mUserId, mRoomId, dstUserId, fileName, mToken, mIp, mPort, currentId);
	}
	
	public void CreatFileDownLoadUnit(int dstUserId,String fileName,String fileType,DownLoadImageCallBack b,ImageView im){
		String currentId = UUID.randomUUID().toString() + "_" + fileType;
		ImageFileDownLoadUnit fileDown =  new ImageFileDownLoadUnit(mUserId, mRoomId, dstUserId, fileName, mToken, mIp, mPort, currentId, b, im);
		downLoadMap.put(currentId,fileDown);
		fileDown.create(mUserId, mRoomId, dstUserId, fileName, mToken, mIp, mPort, currentId);
	}
	
	
	public void onDestroy(){
		downLoadMap.clear();
		mController = null;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs DownController, so
	 * construction must happen on a thread with a Looper and callbacks run there.
	 */
	private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
			FileDownLoadUnit unit = downLoadMap.get((String)msg.obj);
			if(unit == null) return ;
			// Units without a callback have nobody to notify, so their results are ignored.
			boolean needDrop = false;
			if (unit instanceof ImageFileDownLoadUnit) {
				ImageFileDownLoadUnit imageUnit = (ImageFileDownLoadUnit) unit;
				if (imageUnit.getCallBack() == null) {
					needDrop = true;
				}
			}else{
				if(unit.callBack == null)  needDrop = true;
			}

			if(needDrop) return;

			switch (msg.what) {
				// What 2 comes from error(); arg1 carries the error code.
				case 2:
					if (unit instanceof ImageFileDownLoadUnit) {
						ImageFileDownLoadUnit imageUnit = (ImageFileDownLoadUnit) unit;
						imageUnit.getCallBack().ImageDownError(imageUnit.getIm(), msg.arg1, imageUnit.getFileName());
					}else{
						// File downloads are reported as DOWN_LOAD_FILE_FAILED with the error code
						// in arg1, arg2 set to 1 and the unit as obj.
						unit.callBack.handleMessage(Message.obtain(null, DOWN_LOAD_FILE_FAILED,msg.arg1, 1,unit));
					}
					// Removing after dispatch means each id is reported once; a repeated message
					// finds no unit and returns early.
					downLoadMap.remove((String)msg.obj);
					break;
				// What 3 comes from complete(); arg1 is 0 here because complete sets no arguments.
				case 3:
					if (unit instanceof ImageFileDownLoadUnit) {

						ImageFileDownLoadUnit imageUnit = (ImageFileDownLoadUnit) unit;
						imageUnit.getCallBack().ImageCallBack(imageUnit.getIm(), imageUnit.getFileName());
					}else{
						unit.callBack.handleMessage(Message.obtain(null, DOWN_LOAD_FILE_SUCCESS,msg.arg1, 1,unit));
					}
					downLoadMap.remove((String)msg.obj);
					break;
				default:
					break;
			}
		};
	};

	public void setProgress(int doneSize,int filesize,String uuId){
	}
	
	public void error(int errorCode,String uuid){
		// Error code goes in arg1 and the id in obj, which the handler uses as the map key.
		handler.sendMessage(Message.obtain(null, 2, errorCode,-1,uuid));
	}
	
	public void complete(String uuid){
		Log.e("CreatFileDownLoadUnit","complete="+uuid);
		handler.sendMessage(Message.obtain(null, 3, uuid));
	}
}
