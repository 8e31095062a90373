/*
 * Holds one VIP price result as eight independent String fields with plain getters and setters. No
 * amount or count is parsed, validated or checked against another, so any arithmetic, such as
 * comparing finishNum with totalNum, must parse the values first.
 */
package com.easemob.education.model.http.response;

public class ResponseVipPrice {

    private String vipPrice;
    /**
     * The name is spelled blanceMoney, and the accessors match that spelling, so callers must use
     * getBlanceMoney/setBlanceMoney.
     */
    private String blanceMoney;
    private String cjiId;
    private String feeMoney;
    private String oldPayPrice;
    /**
     * finishNum and totalNum are Strings. For example, "3" and "10" must be parsed before any
     * comparison, because text order would put "10" before "3".
     */
    private String finishNum;
    private String totalNum;
    private String criId;

    public String getBlanceMoney() {
        return blanceMoney;
    }

    public void setBlanceMoney(String blanceMoney) {
        this.blanceMoney = blanceMoney;
    }

    public String getCjiId() {
        return cjiId;
    }

    public void setCjiId(String cjiId) {
        this.cjiId = cjiId;
    }

    public String getCriId() {
        return criId;
    }

    public void setCriId(String criId) {
        this.criId = criId;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getOldPayPrice() {
        return oldPayPrice;
    }

    public void setOldPayPrice(String oldPayPrice) {
        this.oldPayPrice = oldPayPrice;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }
}
