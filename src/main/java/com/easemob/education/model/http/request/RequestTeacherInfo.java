/*
 * Holds tiId, uiId, the paging values page and rows, and sign. Each is a string with no parsing.
 */
package com.easemob.education.model.http.request;

public class RequestTeacherInfo {

    private String tiId;
    private String uiId;
    private String page;
    private String rows;
    private String sign;

    public String getTiId() {
        return tiId;
    }

    public void setTiId(String tiId) {
        this.tiId = tiId;
    }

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

    /**
     * sign is the one field with no getter, so of the five it alone cannot be read back through
     * this class.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
