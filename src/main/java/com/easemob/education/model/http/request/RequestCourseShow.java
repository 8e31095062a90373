/*
 * Holds the paging values rows and page, plus uiId, status and sign, all as strings.
 */
package com.easemob.education.model.http.request;

public class RequestCourseShow {

    private String rows;
    private String page;
    private String uiId;
    private String status;
    private String sign;

    /**
     * rows and page, like sign, have setters but no getters, so once set they cannot be read back
     * through this class.
     */
    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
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
