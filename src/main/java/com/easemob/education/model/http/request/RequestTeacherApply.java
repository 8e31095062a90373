/*
 * Mutable holder for eighteen string fields, running from flag and uiId through profile text and
 * contact and payment details to progress and sign. All values are plain text: no field is parsed,
 * trimmed or validated, and each starts null until it is set. Most fields have both a getter and a
 * setter, with three exceptions noted below.
 */
package com.easemob.education.model.http.request;

public class RequestTeacherApply {

    private String flag;
    private String uiId;
    private String imgPath;
    private String teacherShort;
    private String name;
    /**
     * cardnumber and linknumber are strings, so any leading zeros and separators in them are kept
     * as given.
     */
    private String cardnumber;
    /**
     * idcardFront and idcardBack have getters but no setters, so ordinary calls cannot fill them,
     * and a new instance returns null from both getters.
     */
    private String idcardFront;
    private String idcardBack;
    private String linknumber;
    private String tags;
    /**
     * tags, scope, area and hobby are each a single string, so any list must be joined into it
     * before its setter is called.
     */
    private String scope;
    private String area;
    private String hobby;
    private String bankinfo;
    private String payaccount;
    private String payee;
    /**
     * progress is also a string, with no range checked.
     */
    private String progress;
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

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getTeacherShort() {
        return teacherShort;
    }

    public void setTeacherShort(String teacherShort) {
        this.teacherShort = teacherShort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getIdcardFront() {
        return idcardFront;
    }

    public String getIdcardBack() {
        return idcardBack;
    }

    public String getLinknumber() {
        return linknumber;
    }

    public void setLinknumber(String linknumber) {
        this.linknumber = linknumber;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getBankinfo() {
        return bankinfo;
    }

    public void setBankinfo(String bankinfo) {
        this.bankinfo = bankinfo;
    }

    public String getPayaccount() {
        return payaccount;
    }

    public void setPayaccount(String payaccount) {
        this.payaccount = payaccount;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * sign has a setter but no getter here.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
