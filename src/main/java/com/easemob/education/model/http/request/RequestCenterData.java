/*
 * Carries uiId, tiId and sign as Strings for one request; nothing here validates them, so a field
 * never set stays null and is passed on that way.
 */
package com.easemob.education.model.http.request;

public class RequestCenterData {

    private String uiId;
    private String tiId;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getTiId() {
        return tiId;
    }

    public void setTiId(String tiId) {
        this.tiId = tiId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
