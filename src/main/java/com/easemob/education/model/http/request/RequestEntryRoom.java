/*
 * Holds uiId and classId strings with getters and setters. Its sign has only a setter, so it
 * cannot be read back here.
 */
package com.easemob.education.model.http.request;

public class RequestEntryRoom {

    private String uiId;
    private String classId;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
