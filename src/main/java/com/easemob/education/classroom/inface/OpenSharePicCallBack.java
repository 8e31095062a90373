/*
 * Listener that receives a picture count as an int.
 */
package com.easemob.education.classroom.inface;

public interface OpenSharePicCallBack {
    void openSharePicCallBackResult(int picCount);
}
