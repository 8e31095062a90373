package com.easemob.education.jni;

import android.os.Message;
import android.util.Log;

import com.easemob.education.chat.download.UpLoadController;
import com.easemob.education.chat.inface.UploadCallBack;

/**
 * 文件上传信息
 */
public class FileUploadUnit {

	public Message msg;
	public UploadCallBack up;
	
	public FileUploadUnit() {
		
	}
	
	/**
	 * @param fileUploadType 文件上传类型
	 * @param fileBusinessType 文件业务类型	//和下载类型相同
	 * @param filePath 文件所在路径
	 * @param fileName 文件名
	 * @param url 文件在服务器的路径
	 * @param connectionID 单聊or群聊
	 * @param tag 文件类型的标签前缀
	 * @param up 返回回调
	 * @param msg 传递的信息
	 */
	public FileUploadUnit(int fileUploadType, int fileBusinessType,
			String filePath, String fileName, String url, int connectionID, String tag,UploadCallBack up,Message msg) {
		this.msg = msg;
		this.up = up;
	}
	
	public native void create(int fileUploadType, int fileBusinessType,
			String filePath, String fileName, String url, int connectionID, String tag);
	
	public static void progress(int param1,int param2,String tag){
		Log.e("FileUploadUnit", "curr >>"+param1+" total>>"+param2+" tag>>"+tag);
		if(UpLoadController.mController != null){
			UpLoadController.mController.setProgress(param1, param2, tag);
		}
	}
	
	public static void error(int param1,String tag){
		Log.e("FileUploadUnit", "err >>"+param1+" tag>>"+tag);
		if(UpLoadController.mController != null){
			UpLoadController.mController.error(param1, tag);
		}
	}
	
	public static void complete(String tag){
		if(UpLoadController.mController != null){
			UpLoadController.mController.complete(tag);
		}
	}
	
}
