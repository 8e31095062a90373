// Stand-in for the maker's video player module (com.example.custom_video_download): what BDVideoView plays.
package com.example.custom_video_download.bean;

public class VideoDetailInfo {
    public String videoPath;
}
