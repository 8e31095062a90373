/*
 * Callback contract for image downloads into an ImageView: the finished image's url, progress in
 * bytes, or an error status and message.
 */
package com.easemob.education.chat.inface;

import android.widget.ImageView;

public interface DownLoadImageCallBack {
	public abstract void ImageCallBack(ImageView view, String url);
	public abstract void ImageDownProgrss(ImageView view, int finishedLenth, int totalLenth);
	public abstract void ImageDownError(ImageView view, int StatusCode, String msg);
}
