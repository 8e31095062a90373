/*
 * Mutable holder for fourteen string values, from flag and uiId through price, money, payment and
 * status fields to sign. Every amount, including ciPrice, oldPayPrice, feeMoney, blanceMoney and
 * payMoney, is kept as text, so no rounding, parsing or range check happens here. A value like
 * "12.50" stays exactly as given, and an empty or non-numeric string is accepted as well. Each
 * field is null until its setter is called.
 */
package com.easemob.education.model.http.request;

public class RequestBecomeVip {

    private String flag;
    private String uiId;
    private String cjiId;
    private String criId;
    private String ciPrice;
    private String oldPayPrice;
    private String feeMoney;
    /**
     * blanceMoney is spelled this way in the field and in both accessors, so any code that reads
     * it by name must use the same spelling.
     */
    private String blanceMoney;
    private String payWay;
    private String payMoney;
    private String source;
    private String status;
    private String payResult;
    private String sign;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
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

    public String getCiPrice() {
        return ciPrice;
    }

    public void setCiPrice(String ciPrice) {
        this.ciPrice = ciPrice;
    }

    public String getOldPayPrice() {
        return oldPayPrice;
    }

    public void setOldPayPrice(String oldPayPrice) {
        this.oldPayPrice = oldPayPrice;
    }

    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getBlanceMoney() {
        return blanceMoney;
    }

    public void setBlanceMoney(String blanceMoney) {
        this.blanceMoney = blanceMoney;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayResult() {
        return payResult;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    /**
     * sign has only a setter, so unlike the other thirteen fields it cannot be read back through
     * this class.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
