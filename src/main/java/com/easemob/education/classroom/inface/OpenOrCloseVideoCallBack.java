/*
 * No-argument listener; the call itself is the whole signal and carries no video state.
 */
package com.easemob.education.classroom.inface;

public interface OpenOrCloseVideoCallBack {
    /**
     * 开始关闭视频回调
     */
    void openOrCloseVideoCallBackResult();
}
