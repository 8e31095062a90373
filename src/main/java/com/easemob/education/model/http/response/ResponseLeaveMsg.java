/*
 * Wraps a list of leave-message rows, reusing ResponseCourseDetail's message type; the list starts
 * empty.
 */
package com.easemob.education.model.http.response;

import java.util.ArrayList;
import java.util.List;

public class ResponseLeaveMsg {

    private List<ResponseCourseDetail.LeaveMsgBean> rows = new ArrayList<>();

    public List<ResponseCourseDetail.LeaveMsgBean> getRows() {
        return rows;
    }
}
