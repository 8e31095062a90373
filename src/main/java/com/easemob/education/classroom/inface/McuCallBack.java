/*
 * Listener that receives each CustomMessage its caller passes to it.
 */
package com.easemob.education.classroom.inface;

import com.easemob.education.model.bean.CustomMessage;

public interface McuCallBack {
    void mcuCallBackResult(CustomMessage cm);
}
