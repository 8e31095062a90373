/*
 * rows and page have getters but no setters, so a new instance returns null for both. sign has a
 * setter but no getter.
 */
package com.easemob.education.model.http.request;

public class RequestGiftList {

    private String rows;
    private String page;
    private String sign;

    public String getRows() {
        return rows;
    }

    public String getPage() {
        return page;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
