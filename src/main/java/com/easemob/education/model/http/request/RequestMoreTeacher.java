/*
 * Holds uiId, the paging values page and rows, status and sign. Each is a string that stays null
 * until set.
 */
package com.easemob.education.model.http.request;

public class RequestMoreTeacher {

    private String uiId;
    private String page;
    /**
     * page and rows are text, so a page number like "1" and a size like "10" are stored unparsed
     * and unchecked.
     */
    private String rows;
    private String status;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
