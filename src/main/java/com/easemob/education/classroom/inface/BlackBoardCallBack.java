/*
 * Single-method listener that receives a board name string as its result.
 */
package com.easemob.education.classroom.inface;

public interface BlackBoardCallBack {

    /**
     * BlackBoard回调
     * @param blackBoardName
     */
    void blackBoardCallBackResult(String blackBoardName);
}
