/*
 * Holds the paging values rows and page, an id, a uiId and a sign, all kept as text with no
 * parsing.
 */
package com.easemob.education.model.http.request;

public class RequestCourseTagList {

    private String rows;
    private String page;
    private String id;
    private String uiId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    /**
     * sign is the only field without a getter; the other four can be both set and read.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
