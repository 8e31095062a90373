/*
 * Holds the paging values rows and page as strings, with no parsing or bounds, and a sign that can
 * be set but not read.
 */
package com.easemob.education.model.http.request;

public class RequestHotSearch {

    private String rows;
    private String page;
    private String sign;

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
