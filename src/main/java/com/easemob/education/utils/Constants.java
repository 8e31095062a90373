/*
 * Holds the app's folder on external storage, built once when the class loads, with and without a
 * trailing separator.
 */
package com.easemob.education.utils;

import android.os.Environment;

import java.io.File;

public class Constants {
    //应用在SD卡上的根目录
    public static final String PATH_SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "education";
    public static final String PATH_SDCARD = PATH_SDCARD_ROOT + File.separator;
}
