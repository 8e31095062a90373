/*
 * Stores login, registration and per-user settings in one private SharedPreferences file. Login
 * and registration flags, the saved login record and the screen keyword use fixed keys. The Wi-Fi
 * and download-quality settings append the current user's id to their key, so each of those reads
 * or writes first loads the saved login record through getUserInfo().
 */
package com.easemob.education.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.education.TApplication;
import com.easemob.education.model.http.response.ResponseLogin;

import javax.inject.Inject;

public class ImplPreferencesHelper implements PreferencesHelper {
    private final SharedPreferences mSPrefs;
    /**
     * Computed once, when the class is first loaded. The application instance must already exist
     * by then, and the file name is the app name followed by "_sp".
     */
    public final static String SHAREDPREFERENCES_NAME = TApplication.getAppName(TApplication.getInstance()) + "_sp";
    private static final boolean DEFAULT_WIFI_LOOK = false;
    private static final boolean DEFAULT_WIFI_DOWNLOAD = false;
    private static final boolean DEFAULT_VERSION_POINT = false;

    @Inject
    public ImplPreferencesHelper() {
        // MODE_PRIVATE keeps the file readable only by this app. Every helper instance opens the
        // same named file.
        mSPrefs = TApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取注册状态
     */
    @Override
    public boolean getRegistState() {
        return mSPrefs.getBoolean("regist_state", false);
    }

    /**
     * 设置注册状态
     */
    @Override
    public void setRegistState(boolean registState) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        mSPrefs.edit().putBoolean("regist_state", registState).apply();
    }

    /**
     * 获取登录状态
     */
    @Override
    public boolean getLoginState() {
        return mSPrefs.getBoolean("login_state", false);
    }

    /**
     * 设置登录状态
     */
    @Override
    public void setLoginState(boolean loginState) {
        mSPrefs.edit().putBoolean("login_state", loginState).apply();
    }

    @Override
    public void setUserInfo(ResponseLogin info) {
        // The encoding of the login record under "login_user_info" is left to ResponseLogin.
        // getUserInfo reads it back with the same key.
        ResponseLogin.saveResponseLogin(mSPrefs.edit(), "login_user_info", info);
    }

    @Override
    public ResponseLogin getUserInfo() {
        return ResponseLogin.getResponselogin(mSPrefs, "login_user_info");
    }

    @Override
    public boolean getWifiLook() {
        // The key is built per user. For id "42" it becomes "wifi_look42". A different logged-in
        // user therefore sees the default false until that user sets a value.
        return mSPrefs.getBoolean("wifi_look" + getUserInfo().getId(), DEFAULT_WIFI_LOOK);
    }

    @Override
    public void setWifiLook(boolean wifiLook) {
        mSPrefs.edit().putBoolean("wifi_look" + getUserInfo().getId(), wifiLook).apply();
    }

    @Override
    public boolean getWifiDownload() {
        return mSPrefs.getBoolean("wifi_download" + getUserInfo().getId(), DEFAULT_WIFI_DOWNLOAD);
    }

    @Override
    public void setWifiDownload(boolean wifiDownload) {
        mSPrefs.edit().putBoolean("wifi_download" + getUserInfo().getId(), wifiDownload).apply();
    }

    /***
     * 下载质量，默认 FD
     */
    @Override
    public String getDownloadQuality() {
        // Returns "FD" when the current user has no stored quality. The key carries the user id in
        // the same way as the Wi-Fi settings.
        return mSPrefs.getString("download_quality" + getUserInfo().getId(),
                "FD");
    }

    /***
     * 下载质量
     */
    @Override
    public void setDownloadQuality(String downloadQuality) {
        mSPrefs.edit().putString("download_quality" + getUserInfo().getId(), downloadQuality)
                .apply();
    }

    @Override
    public String getScreenKeyWord() {
        // Returns null when no keyword has been saved. This key is shared by all users.
        return mSPrefs.getString("screen_key_word", null);
    }

    @Override
    public void setScreenKeyWord(String str) {
        mSPrefs.edit().putString("screen_key_word", str).apply();
    }
}
