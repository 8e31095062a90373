/*
 * Holds one search request: the searchName text, the rows and page values, and the uiId and sign,
 * all kept as Strings that start null.
 */
package com.easemob.education.model.http.request;

public class RequestSearch {

    private String searchName;
    /**
     * rows and page are text, so a caller sets values such as "10" and "1"; nothing here checks
     * that they are numeric.
     */
    private String rows;
    private String page;
    private String uiId;
    private String sign;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUiId() {

        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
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
}
