/*
 * Holds a phone string and a type string with getters and setters, plus a sign that can be set but
 * not read back here.
 */
package com.easemob.education.model.http.request;

public class RequestSendAnthCode {

    private String phone;
    private String type;
    private String sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
