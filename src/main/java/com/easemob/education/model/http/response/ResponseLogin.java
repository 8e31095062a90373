/*
 * Holds the logged-in user's profile and course-join info, and stores or restores the whole object
 * as one JSON string in SharedPreferences through Gson. Only nickname and image path have setters,
 * so those are the fields a caller can change before saving it again.
 */
package com.easemob.education.model.http.response;

import android.content.SharedPreferences;
import com.google.gson.Gson;

public class ResponseLogin {

    private String id;
    private String nickName;
    private String userPwd;
    private String phone;
    private String imagePath;
    private String isTeacher;
    private String tiId;
    private ResponseMyOrder.CourseJoinInfoBean courseJoinInfo;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getPhone() {
        return phone;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getIsTeacher() {
        return isTeacher;
    }

    public String getTiId() {
        return tiId;
    }

    public ResponseMyOrder.CourseJoinInfoBean getCourseJoinInfo() {
        return courseJoinInfo;
    }

    public int isVip(ResponseMyOrder.CourseJoinInfoBean courseJoinInfo) {
        // Checks the argument, not this object's own field: non-null with type "1" gives 1, while
        // null or type "2" gives 0.
        return courseJoinInfo != null && "1".equals(courseJoinInfo.getType()) ? 1 : 0;
    }

    public static void saveResponseLogin(SharedPreferences.Editor editor, String key, ResponseLogin responseLogin) {
        // commit writes synchronously, and its boolean success result is dropped.
        editor.putString(key, new Gson().toJson(responseLogin)).commit();
    }

    public static ResponseLogin getResponselogin(SharedPreferences preferences, String key) {
        // When the key is absent, the default null goes to Gson, which returns null, so callers
        // must null-check the result.
        return new Gson().fromJson(preferences.getString(key, null), ResponseLogin.class);
    }
}
