// Stand-in for the maker's video player module (com.example.custom_video_download): BDVideoView's control
// callbacks, with empty defaults.
package com.example.custom_video_download.listen;

public class SimpleOnVideoControlListener {

    public void onRetry(int errorType) {
    }

    public void onFullScreen() {
    }

    public void onBack() {
    }
}
