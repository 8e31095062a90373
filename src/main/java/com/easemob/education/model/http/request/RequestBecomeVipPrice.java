/*
 * Holds the three String parameters uiId, sign and ciId for one request; each starts null and is
 * read and written only through its plain getter and setter.
 */
package com.easemob.education.model.http.request;

public class RequestBecomeVipPrice {

    private String uiId;
    private String sign;
    private String ciId;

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

    public String getCiId() {
        return ciId;
    }

    public void setCiId(String ciId) {
        this.ciId = ciId;
    }
}
