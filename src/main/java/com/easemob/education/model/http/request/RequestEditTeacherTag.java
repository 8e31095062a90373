/*
 * Holds id, flag, tags and sign strings. tags is a single string, so any list of tags must already
 * be joined before setTags is called. sign has no getter.
 */
package com.easemob.education.model.http.request;

public class RequestEditTeacherTag {

    private String id;
    private String flag;
    private String tags;
    private String sign;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
