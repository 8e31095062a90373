/*
 * Callback reporting a choice to download, via goDownload, or not, via noDownload.
 */
package com.easemob.education.bpdownload.iface;

public interface DoDownloadListen {
    void goDownload();
    void noDownload();
}
