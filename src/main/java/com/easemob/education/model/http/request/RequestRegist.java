/*
 * Holds seven strings: uiId, username, password, flag, phone, imagePath and sign. The first six
 * each have a getter and a setter, while sign has only a setter. Nothing here checks that values
 * are present or well formed, so an empty phone or password is kept as given.
 */
package com.easemob.education.model.http.request;

public class RequestRegist {

    private String uiId;
    private String username;
    private String password;
    private String flag;
    private String phone;
    /**
     * imagePath is only a path string; this class holds no image data.
     */
    private String imagePath;
    private String sign;

    public String getUiId() {
        return uiId;
    }

    public void setUiId(String uiId) {
        this.uiId = uiId;
    }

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
