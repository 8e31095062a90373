/*
 * Mutable holder for the values of one add-message request; every field is a String that stays
 * null until its setter runs, and no method checks or combines them.
 */
package com.easemob.education.model.http.request;

public class RequestAddLeaveMsg {

        private String criId;
        private String userType;
        private String sign;

        private String clmId;
        /**
         * supportTotal is text despite its name, so a count is set as e.g. "0" rather than an int,
         * and nothing checks that it is numeric.
         */
        private String supportTotal;
        private String type;
        private String uiId;
        /**
         * content is stored exactly as given; no length, empty or null check happens here.
         */
        private String content;

    public String getCriId() {
        return criId;
    }

    public void setCriId(String criId) {
        this.criId = criId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getClmId() {
        return clmId;
    }

    public void setClmId(String clmId) {
        this.clmId = clmId;
    }

    public String getSupportTotal() {
        return supportTotal;
    }

    public void setSupportTotal(String supportTotal) {
        this.supportTotal = supportTotal;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
