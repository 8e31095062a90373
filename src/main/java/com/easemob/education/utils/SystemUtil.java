/*
 * Checks phone-number format and network state; the network checks read the active network from
 * the application-wide ConnectivityManager.
 */
package com.easemob.education.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.education.TApplication;

public class SystemUtil {

    /**
     * 是否为11位手机号码
     */
    public static boolean isPhone(String phone) {
        // matches must cover the whole string: a 1 followed by exactly ten digits, so 12345678901
        // passes while a ten-digit string or a leading +86 fails.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否连接着wifi
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) TApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
