/*
 * Flat holder for one response record: sixteen String fields with plain accessors and a toString
 * that prints them all. It carries the same keys as the row type in ResponseTeacherApplyList
 * except auditdesc, audittime, audittype, idcardBack, idcardFront and tadUptime, so moving a row's
 * data into this type leaves those six behind.
 */
package com.easemob.education.model.http.response;

public class ResponseTeacherApply {

    /**
     * Every field defaults to null; no constructor sets any of them.
     */
    private String area;
    private String bankinfo;
    /**
     * Payment details are ordinary String fields; nothing here formats, trims or masks them.
     */
    private String cardnumber;
    private String hobby;
    private String id;
    private String imgPath;
    private String linknumber;
    private String name;
    private String payaccount;
    private String payee;
    /**
     * progress is kept as text, so status checks compare strings, and "1".equals(progress) also
     * copes with null where progress.equals("1") would throw.
     */
    private String progress;
    private String scope;
    /**
     * tadIntime is an unparsed String, so sorting or comparing on it works on text, not on times.
     */
    private String tadIntime;
    private String tags;
    private String teacherShort;
    private String uiId;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBankinfo() {
        return bankinfo;
    }

    public void setBankinfo(String bankinfo) {
        this.bankinfo = bankinfo;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLinknumber() {
        return linknumber;
    }

    public void setLinknumber(String linknumber) {
        this.linknumber = linknumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTadIntime() {
        return tadIntime;
    }

    public void setTadIntime(String tadIntime) {
        this.tadIntime = tadIntime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTeacherShort() {
        return teacherShort;
    }

    public void setTeacherShort(String teacherShort) {
        this.teacherShort = teacherShort;
    }

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

    /**
     * Prints all sixteen fields in declaration order, each in single quotes, with an unset field
     * shown as 'null'; cardnumber, payaccount and linknumber appear in full.
     */
    @Override
    public String toString() {
        return "ResponseTeacherApply{" +
                "area='" + area + '\'' +
                ", bankinfo='" + bankinfo + '\'' +
                ", cardnumber='" + cardnumber + '\'' +
                ", hobby='" + hobby + '\'' +
                ", id='" + id + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", linknumber='" + linknumber + '\'' +
                ", name='" + name + '\'' +
                ", payaccount='" + payaccount + '\'' +
                ", payee='" + payee + '\'' +
                ", progress='" + progress + '\'' +
                ", scope='" + scope + '\'' +
                ", tadIntime='" + tadIntime + '\'' +
                ", tags='" + tags + '\'' +
                ", teacherShort='" + teacherShort + '\'' +
                ", uiId='" + uiId + '\'' +
                '}';
    }
}
