/*
 * Holds uiId, type, ciId and sign strings. It only stores them, so nothing here sends anything or
 * keeps time between calls.
 */
package com.easemob.education.model.http.request;

public class RequestSendHeartBeat {

    private String uiId;
    private String type;
    private String ciId;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCiId() {
        return ciId;
    }

    public void setCiId(String ciId) {
        this.ciId = ciId;
    }

    /**
     * sign has a setter but no getter.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
