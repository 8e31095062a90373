/*
 * Holds classId, the paging values rows and page, and a sign that can be set but not read, all as
 * strings.
 */
package com.easemob.education.model.http.request;

public class RequestChatList {

    private String classId;
    /**
     * rows and page stay text, so a value like "20" is never parsed or bounded here.
     */
    private String rows;
    private String page;
    private String sign;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
