/*
 * Listener that receives the result of the class-stop call as an int code.
 */
package com.easemob.education.classroom.inface;

public interface ClassStopCallBack {
    /**
     * 下课接口回调
     * @param result
     */
    void classStopCallBackResult(int result);
}
