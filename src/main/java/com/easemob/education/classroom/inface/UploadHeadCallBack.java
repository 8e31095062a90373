/*
 * Listener that receives a picture path string as its result.
 */
package com.easemob.education.classroom.inface;

public interface UploadHeadCallBack {

    /**
     * 上传头像图片回调
     * @param picPath
     */
    void uploadHeadCallBackResult(String picPath);
}
