/*
 * Declares stored user settings as get and set pairs: registration and login flags, the
 * ResponseLogin kept as user info, the WifiLook and WifiDownload flags, the download quality
 * string and the sensitive-word string.
 */
package com.easemob.education.model.prefs;

import com.easemob.education.model.http.response.ResponseLogin;

/**
 * Every setter pairs with a getter of the same value type; how and where values persist is left to
 * implementations.
 */
public interface PreferencesHelper {

    /**
     * 获取注册状态
     */
    boolean getRegistState();

    /**
     * 设置注册状态
     */
    void setRegistState(boolean registState);

    /**
     * 获取登录状态
     */
    boolean getLoginState();

    /**
     * 设置登录状态
     */
    void setLoginState(boolean loginState);

    /***
     * 用户信息
     */
    ResponseLogin getUserInfo();

    /***
     * 用户信息
     */
    void setUserInfo(ResponseLogin info);

    /***
     * 播放是否可以使用流量
     */
    boolean getWifiLook();

    /***
     * 播放是否可以使用流量
     */
    void setWifiLook(boolean wifiLook);

    /***
     * 下载是否可以使用流量
     */
    boolean getWifiDownload();

    /***
     * 下载是否可以使用流量
     */
    void setWifiDownload(boolean wifiDownload);

    /***
     * 下载质量
     */
    String getDownloadQuality() ;

    /***
     * 下载质量
     */
    void setDownloadQuality(String downloadQuality);

    /**
     * 获取敏感词
     */
    String getScreenKeyWord();

    /**
     * 设置敏感词
     */
    void setScreenKeyWord(String str);
}
