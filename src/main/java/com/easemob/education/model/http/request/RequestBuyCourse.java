/*
 * Mutable holder for thirteen string values, from flag and uiId through the ciId, ctiId and cciId
 * identifiers to type, price, balanceMoney, buyNumber, payWay, source, payMoney and sign. Nothing
 * here ties the amounts together. payMoney is not derived from price and buyNumber, so whoever
 * fills the object must set each one. Every field starts null and changes only through its setter.
 */
package com.easemob.education.model.http.request;

public class RequestBuyCourse {

    private String flag;
    private String uiId;
    private String ciId;
    private String ctiId;
    private String cciId;
    private String type;
    private String price;
    private String balanceMoney;
    /**
     * buyNumber is text, not an int, so a count such as "2" is never checked for being positive or
     * numeric.
     */
    private String buyNumber;
    private String payWay;
    private String source;
    private String payMoney;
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

    public String getCiId() {
        return ciId;
    }

    public void setCiId(String ciId) {
        this.ciId = ciId;
    }

    public String getCtiId() {
        return ctiId;
    }

    public void setCtiId(String ctiId) {
        this.ctiId = ctiId;
    }

    public String getCciId() {
        return cciId;
    }

    public void setCciId(String cciId) {
        this.cciId = cciId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(String buyNumber) {
        this.buyNumber = buyNumber;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * sign has a setter but no getter in this class.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
