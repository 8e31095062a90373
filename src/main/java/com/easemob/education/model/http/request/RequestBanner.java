/*
 * Carries a flag string and a sign that has a setter but no getter.
 */
package com.easemob.education.model.http.request;

public class RequestBanner {

    private String flag;
    private String sign;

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
