/*
 * Image chat message holding a full-size URL, a thumbnail URL, a string flag and a
 * thumbnail-display switch, on top of fields it inherits from MessageBaseBody. The constructor
 * copies sender, room, time and layout data into those inherited fields. The static creatNewPath
 * derives a thumbnail URL by inserting "_lite" before the last dot.
 */
package com.easemob.education.chat.bean;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class MessageImgBody extends MessageBaseBody {
/**
 * 是否是缩略图显示
 */
public boolean isThumbnail = false;
    /**
     * Maps userid to userId, imgurlsrc to url and imgUrlThumbnail to Thumbnail_path; flag stays
     * null and isThumbnail stays false.
     */
    public MessageImgBody(String roomId, String roleId, String userid, String time, String nike, String uiHeadimg, String imgurlsrc, String imgUrlThumbnail, int typeMessage, int typeLayout) {
        this.roomId = roomId;
        this.roleId = roleId;
        this.userId = userid;
        this.time = time;
        this.nike = nike;
        this.uiHeadimg = uiHeadimg;
        this.url = imgurlsrc;
        this.Thumbnail_path = imgUrlThumbnail;
        this.typeMessage = typeMessage;
        this.typeLayout = typeLayout;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail_path() {
        return Thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        Thumbnail_path = thumbnail_path;
    }
    /** 图片链接 */
    public String url;
    /** 图片缩略图链接 */
    public String Thumbnail_path;
    /** 是否第一次加载 */
    public String flag;
    
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

	public boolean isThumbnail() {
		return isThumbnail;
	}

	public void setThumbnail(boolean isThumbnail) {
		this.isThumbnail = isThumbnail;
	}

	/**
	 * 拼接缩略图的URl
	 * @param url
	 * @return
	 */
    public static String creatNewPath(String url){
    	String newUrl;
    	// Example: "a/b.jpg" gives point 3 and returns "a/b_lite.jpg". With no dot, point is -1
    	// and substring(0, -1) throws StringIndexOutOfBoundsException; a null url throws
    	// NullPointerException.
    	int point = url.lastIndexOf(".");
		newUrl = url.substring(0,point) + "_lite"
						+ url.substring(point, url.length());
		return newUrl;
    }
    
   
}
