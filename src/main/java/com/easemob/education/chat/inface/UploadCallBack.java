package com.easemob.education.chat.inface;

import android.os.Message;

/**
 * <p>Title: UploadCallBack.java </p><br>
 * <p>Descripton:  图片上传回调</p>
 * 
 */
public interface UploadCallBack {
	public boolean handleMessage(Message msg);
}
