/*
 * Contract for a playback control bar: bind it to a MediaPlayerControl and an anchor view, then
 * show it, hide it or disable it.
 */
package com.easemob.education.video;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    boolean isShowing();

    void show(int timeout);

    void showOnce(View view);

    void hide();

    void setEnabled(boolean enabled);

}
