/*
 * Builds the offline-video directory path under external storage, ending in a slash.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.os.Environment;

/**
 * 离线视频的保存目录
 */
public class DownloadFileUtil {

    public static String getFileDefaultPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/education/download/";
    }
}
