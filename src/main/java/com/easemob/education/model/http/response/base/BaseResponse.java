/*
 * Generic envelope that pairs the status fields code, errcode and msg with a typed body; T chooses
 * which response class the body is read as.
 */
package com.easemob.education.model.http.response.base;

public class BaseResponse<T> {

    private String code;
    private String errcode;
    private String msg;
    private T body;

    public String getCode() {
        return code;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
