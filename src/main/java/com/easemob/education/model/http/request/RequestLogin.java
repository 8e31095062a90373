/*
 * Holds username, password, type, phone and sign strings. password is stored exactly as given,
 * with no hashing or masking in this class.
 */
package com.easemob.education.model.http.request;

public class RequestLogin {

    private String username;
    private String password;
    private String type;
    private String phone;
    private String sign;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Unlike the four other fields, sign has no getter, so it can be set but not read back through
     * this class.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
