/*
 * Callbacks for one download's start, progress, stop, error and success, each given its
 * SQLDownLoadInfo; progress and stop also pass an isUseNewThread flag.
 */
package com.easemob.education.bpdownload.iface;

import com.easemob.education.bpdownload.dbcontrol.bean.SQLDownLoadInfo;

public interface DownLoadListener {
    void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isUseNewThread);
    void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isUseNewThread);
    void onStart(SQLDownLoadInfo sqlDownLoadInfo);
    void onError(SQLDownLoadInfo sqlDownLoadInfo);
    void onSuccess(SQLDownLoadInfo sqlDownLoadInfo);
}
