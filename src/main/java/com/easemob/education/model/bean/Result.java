/*
 * Holds seven public string fields that callers set and read directly, with no checks.
 */
package com.easemob.education.model.bean;

public class Result {

    public String appid;
    public String noncestr;
    public String packageV;
    public String prepayid;
    public String sign;
    public String partnerid;
    public String timestamp;
}
