/*
 * Click listener that opens an enlarged view of one chat image message. The constructor stores the
 * context, message body, image helper and upload callback, and each click passes all four
 * unchanged to the shared dialog manager.
 */
package com.easemob.education.chat.inface;

import android.content.Context;
import android.view.View;

import com.easemob.education.chat.bean.MessageImgBody;
import com.easemob.education.chat.download.ImageHelper;
import com.easemob.education.utils.AlertDialogManager;

/**
 * <p>Title: ImageOnclick.java </p><br>
 * <p>Descripton: 聊天消息加载点击监听 </p>
 * 
 */
public class ImageOnclick implements View.OnClickListener {
	// 上下文
	private Context context;
	// 聊天消息体
	private MessageImgBody chatBean;
	// 图片帮助函数
	private ImageHelper imageHelper;
	// 上传回调
	private UploadCallBack uploadCallBack;

	public ImageOnclick(Context context, MessageImgBody chatBean, ImageHelper imageHelper, UploadCallBack uploadCallBack) {
		super();
		this.context = context;
		this.chatBean = chatBean;
		this.imageHelper = imageHelper;
		this.uploadCallBack = uploadCallBack;
	}

	/**
	 * The clicked view is ignored, so the dialog always shows the message fixed at construction,
	 * whichever view triggered it.
	 */
	@Override
	public void onClick(View v) {
		/**
		 * 点击图片后弹出放大图片dialog,并将本地路径或者网络路径传进去
		 */
		AlertDialogManager.getInstance().showZoomDialog(context, imageHelper, uploadCallBack, chatBean);
	}

}
