/*
 * Listener that is handed video frames as YUVData objects.
 */
package com.easemob.education.classroom.inface;

import com.easemob.education.mcu.yuvgl.YUVData;

public interface VideoCallBack {
    /**
     * 视频流回调
     * @param yuvData
     */
    void videoCallBackReslt(YUVData yuvData);
}
