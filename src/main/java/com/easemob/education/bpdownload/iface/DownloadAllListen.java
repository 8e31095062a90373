/*
 * Single-method callback for a download-all event, delivered through onDownLoadAll.
 */
package com.easemob.education.bpdownload.iface;

/**
 * Describe:下载全部监听
 */
public interface DownloadAllListen {
    void onDownLoadAll();
}
