/*
 * Holds a phone string and a code string, plus a sign that can be set but not read back through
 * this class.
 */
package com.easemob.education.model.http.request;

public class RequestCheckAnthCode {

    private String phone;
    private String code;
    private String sign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
