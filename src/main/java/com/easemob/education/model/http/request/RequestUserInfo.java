/*
 * Holds uiId, phone, criId and sign for one request, with a toString that prints all four.
 */
package com.easemob.education.model.http.request;

public class RequestUserInfo {

    private String uiId;
    private String phone;
    private String criId;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCriId() {
        return criId;
    }

    public void setCriId(String criId) {
        this.criId = criId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Fields print in declaration order inside single quotes, and a null field prints as the
        // word null, e.g. phone='null' when setPhone was never called; sign appears in full.
        return "RequestUserInfo{" +
                "uiId='" + uiId + '\'' +
                ", phone='" + phone + '\'' +
                ", criId='" + criId + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
