/*
 * Mutable holder for ten string values: sendUid, receiveUid, classId, uType, number, money,
 * payWay, source, desc and sign. Sender and receiver are separate fields, so nothing here stops
 * both from holding the same value. Each field is null until its setter runs.
 */
package com.easemob.education.model.http.request;

public class RequestUserGift {

    private String sendUid;
    private String classId;
    private String receiveUid;
    private String uType;
    /**
     * number and money are independent text values. money is not computed from number here, so a
     * count of "3" and any money value are stored exactly as set.
     */
    private String number;
    private String money;
    private String payWay;
    private String source;
    private String desc;
    private String sign;

    public String getSendUid() {
        return sendUid;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    /**
     * getuType and setuType keep the lowercase u of the field name.
     */
    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
