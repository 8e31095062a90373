/*
 * Holds uiId and flag strings with getters and setters, and a sign that can be set but has no
 * getter here.
 */
package com.easemob.education.model.http.request;

public class RequestTodayCourse {

    private String uiId;
    private String flag;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
