/*
 * Holds criId, the paging values rows and page, and sign, all as strings that start null.
 */
package com.easemob.education.model.http.request;

public class RequestDownloadVideo {

    private String criId;
    private String rows;
    private String page;
    private String sign;

    public String getCriId() {
        return criId;
    }

    public void setCriId(String criId) {
        this.criId = criId;
    }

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

    /**
     * Only sign lacks a getter, so it can be assigned here but not read back.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
