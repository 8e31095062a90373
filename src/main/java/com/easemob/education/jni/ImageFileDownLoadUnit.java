package com.easemob.education.jni;

import android.widget.ImageView;

import com.easemob.education.chat.inface.DownLoadImageCallBack;

/**
 * 文件下载信息
 */
public class ImageFileDownLoadUnit extends FileDownLoadUnit {

	/**
	 * These private fields hide the public fields of the same name in FileDownLoadUnit. The
	 * getters below return these, not the inherited ones.
	 */
	private String fileName;
	/**
	 * 图片下载状态回调
	 */
	private DownLoadImageCallBack callBack;
	/**
	 * 数据的传递载体
	 */
	private ImageView im;

	/**
	 * @param fileDownLoadType
	 *            文件下载类型
	 * @param fileBusinessType
	 *            文件业务类型
	 * @param fileId
	 *            文件ID
	 * @param fileName
	 *            文件级名称
	 * @param url
	 *            url地址
	 * @param savePath
	 *            文件保存路径
	 * @param connectionID
	 *            单聊or群聊
	 * @param callBack
	 *            DownLoadImageCallBack回调
	 * @param im
	 *            数据载体，一般配合会回调来使用
	 */
	public ImageFileDownLoadUnit(int fileDownLoadType, int fileBusinessType,
			int fileId, String fileName, String url, String savePath,
			int connectionID, String tag, DownLoadImageCallBack callBack, ImageView im) {
		// The no-arg super leaves the inherited callBack, fileName and data null. The remaining
		// arguments are not stored.
		super();
		this.callBack = callBack;
		this.im = im;
		this.fileName = fileName;
	}

	public ImageView getIm() {
		return im;
	}

	public String getFileName() {
		return fileName;
	}

	public DownLoadImageCallBack getCallBack() {
		return callBack;
	}

}
