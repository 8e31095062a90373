/*
 * Declares two no-argument callbacks, one for full-screen play and one for refresh.
 */
package com.easemob.education.video.iface;

public interface PlayControlCallBack {

    void playFullScreen();
    void playRefresh();
}
