package com.easemob.education.jni;

public class MediaType {

	
	public static int CLEAR_MEDIA = -1; //  清除媒体
	
	//媒体格式(录制类型)
	public static int NO_MEDIA = 0;
	public static int COMMON_VIDEO = 1;//只有视频
	public static int COMMON_AUDIO = 2;//只有语音
	public static int COMMON_MEDIA = 3;//窗口音视频
	public static int SCREEN_DATA = 4; //桌面共享
	public static int FILE_VIDEO = 8; //文件录制 影音
	public static int FILE_AUDIO = 16; //文件录制 音频
	public static int BOOTHS_DATA = 32; //电子白板
	

}
