/*
 * Mutable holder for flag, uiId, money, uType and sign, all plain strings. Nothing is parsed or
 * checked, so money keeps whatever text it is given.
 */
package com.easemob.education.model.http.request;

public class RequestBank {

    private String flag;
    private String uiId;
    private String money;
    private String uType;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * getuType and setuType keep the lowercase u right after get and set, matching the field uType
     * as written.
     */
    public String getuType() {
        return uType;
    }

    public void setuType(String uType) {
        this.uType = uType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
