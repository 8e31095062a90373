/*
 * Mutable holder for five string values (id, tiId, uiId, twdFrom and sign), each null until its
 * setter runs.
 */
package com.easemob.education.model.http.request;

public class RequestAttentionTeacher {

    private String id;
    private String tiId;
    private String uiId;
    private String twdFrom;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getTwdFrom() {
        return twdFrom;
    }

    public void setTwdFrom(String twdFrom) {
        this.twdFrom = twdFrom;
    }

    /**
     * sign has a setter but no getter, so nothing in this class can read it back once it is set.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
