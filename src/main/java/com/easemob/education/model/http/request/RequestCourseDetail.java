/*
 * Holds id and uiId strings with getters and setters. Its sign field has only a setter, so it
 * cannot be read here.
 */
package com.easemob.education.model.http.request;

public class RequestCourseDetail {

    private String id;
    private String uiId;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
