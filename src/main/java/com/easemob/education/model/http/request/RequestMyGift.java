/*
 * Two-field request holder, uiId and sign, both Strings that stay null until set.
 */
package com.easemob.education.model.http.request;

public class RequestMyGift {

    private String uiId;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
