/*
 * Holds ciId, userId, page, rows and sign, all as strings.
 */
package com.easemob.education.model.http.request;

public class RequestLeaveMsg {

    private String ciId;
    /**
     * The user value goes in userId, not in a uiId field as in many other request holders here, so
     * code that copies values between them has to set it under this name.
     */
    private String userId;
    private String page;
    private String rows;
    private String sign;

    public String getCiId() {
        return ciId;
    }

    public void setCiId(String ciId) {
        this.ciId = ciId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
