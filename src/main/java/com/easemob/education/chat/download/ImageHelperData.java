/*
 * Mutable holder for an image request: target user, id, size and file path, plus either a rotation
 * angle or an UploadCallBack with a use code. Every constructor builds thisId from path, width and
 * height, so requests for one file at one size share a key whatever their user or id.
 */
package com.easemob.education.chat.download;

import com.easemob.education.chat.inface.UploadCallBack;

public class ImageHelperData{
	public int dstUserId;
	public int id;
	public int width;
	public int height;
	public String path;
	public UploadCallBack callBack;
	public int use;
	public boolean isChange = false;
	public int curRotateAngle;
	public String thisId;
	public ImageHelperData(int dstUserId, int id, int width, int height, String path) {
		super();
		this.dstUserId = dstUserId;
		this.id = id;
		this.width = width;
		this.height = height;
		this.path = path;
		// Example: path "/a.png", width 100, height 80 gives "/a.png_100_80".
		thisId = this.path+"_"+this.width+"_"+this.height;
	}
	public ImageHelperData(int dstUserId, int id, int width, int height, String path, int rotate) {
		super();
		this.dstUserId = dstUserId;
		this.id = id;
		this.width = width;
		this.height = height;
		this.path = path;
		// The angle is stored but left out of thisId, so rotated and unrotated requests for one
		// size get the same key.
		this.curRotateAngle = rotate;
		thisId = this.path+"_"+this.width+"_"+this.height;
	}
	public ImageHelperData(int dstUserId, int id, int width, int height, String path,
			UploadCallBack callBack,int use) {
		super();
		this.dstUserId = dstUserId;
		this.id = id;
		this.width = width;
		this.height = height;
		this.path = path;
		thisId = this.path+"_"+this.width+"_"+this.height;
		this.callBack = callBack;
		this.use = use;
	}
}
