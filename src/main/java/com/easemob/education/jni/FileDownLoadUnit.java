package com.easemob.education.jni;

import com.easemob.education.chat.download.DownController;
import com.easemob.education.chat.inface.UploadCallBack;

/**
 * 文件下载信息
 */
public class FileDownLoadUnit {
	
	public String fileName;
	/**
	 * 文件下载状态回调
	 */
	public UploadCallBack callBack;
	/**
	 * 数据的传递载体
	 */
	public Object data;

	public FileDownLoadUnit() {
		
	}
	
	/**
	 * @param fileDownLoadType 文件下载类型
	 * @param fileBusinessType 文件业务类型
	 * @param fileId 文件ID
	 * @param fileName 文件级名称
	 * @param url url地址
	 * @param savePath 文件保存路径
	 * @param connectionID 单聊or群聊
	 * @param callBack UploadCallBack回调 
	 * @param data 数据载体，一般配合会回调来使用
	 */
	public FileDownLoadUnit(int fileDownLoadType, int fileBusinessType,
			int fileId, String fileName, String url, String savePath, int connectionID, String tag,UploadCallBack callBack,Object data) {// 上传文件
		// Only callBack, fileName and data are kept. The other arguments are not stored and must
		// be passed again to create.
		this.callBack = callBack;
		this.fileName = fileName;
		this.data = data;
	}
	
	public native void create(int fileDownLoadType, int fileBusinessType,
			int fileId, String fileName, String url, String savePath, int connectionID, String tag);
	/**
	 * 文件下载回调
	 */
	public static void progress(int param1,int param2,String tag){
		// With no DownController registered, progress, error and completion reports are silently
		// dropped.
		if(DownController.mController != null){
			DownController.mController.setProgress(param1, param2, tag);
		}
	}
	
	/**
	 * 下载错误回调
	 */
	public static void error(int param1,String tag){
		if(DownController.mController != null){
			DownController.mController.error(param1, tag);
		}
	}
	
	/**
	 * 下载完成回调
	 */
	public static void complete(String tag){
		if(DownController.mController != null){
			DownController.mController.complete(tag);
		}
	}
	
}
