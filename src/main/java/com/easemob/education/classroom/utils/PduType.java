/*
 * Numeric PDU type codes held as public static int fields. Codes 0 through 33 run without gaps,
 * and 71 and 108 stand apart. McuUtils reads LIBPDU_OPENED_BANSHU as a JSON typeId. It also sends
 * the literal string "71", which equals LIBPDU_SHARE in value.
 */
package com.easemob.education.classroom.utils;

@SuppressWarnings("unused")
public class PduType {
	/**
	 * These fields are not final, so any code can reassign them at runtime. They are also not
	 * constant expressions and cannot be used as switch case labels.
	 */
	public static int LIBPDU_HAND_UP = 0;
	public static int LIBPDU_HAND_DOWN = 1;
	public static int LIBPDU_GET_MEDIA_DEV_CNT = 2;
	public static int LIBPDU_GET_MEDIA_NAME = 3;
	public static int LIBPDU_SET_MEDIA_DEV_INDEX = 4;
	public static int LIBPDU_OPEN_USER_MEDIA = 5;
	public static int LIBPDU_CLOSE_USER_MEDIA = 6;
	public static int LIBPDU_START_RECORD = 7;
	public static int LIBPDU_STOP_RECORD = 8;
	public static int LIBPDU_GET_USER_LIST = 9;
	public static int LIBPDU_PLAY_FILE = 10;
	public static int LIBPDU_PAUSE_FILE = 11;
	public static int LIBPDU_STOP_FILE = 12;
	public static int LIBPDU_GET_USER_MEDIA_DEV_INFO = 13;
	public static int LIBPDU_GET_VIDEO = 14;
	public static int LIBPDU_CANCEL_VIDEO = 15;
	public static int LIBPDU_APPLICATION_VIDEO_ACK = 16;
	public static int LIBPDU_MEDIA_DATA = 17;
	public static int LIBPDU_SET_AUDIO_PARAM = 18;
	public static int LIBPDU_START_VOICE_SMS_RECORD = 19;
	public static int LIBPDU_STOP_VOICE_SMS_RECORD = 20;
	public static int LIBPDU_PLAY_VOICE_SMS = 21;
	public static int LIBPDU_PAUSE_VOICE_SMS = 22;
	public static int LIBPDU_SEEK_VOICE_SMS = 23;
	public static int LIBPDU_STOP_VOICE_SMS = 24;
	public static int LIBPDU_MEDIA_TIME = 25; // 媒体时间
	public static int LIBPDU_SET_USE_AEC = 26; // 设置使用AEC
	public static int LIBPDU_APPLICATION_VIDEO = 27; // 申请某个用户的视频
	public static int LIBPDU_CANCEL_APPLICATION_VIDEO = 28; // 取消某个用户的视频
	public static int LIBPDU_GET_WAIT_DECODE_SIZE = 29; // 获取等待解码的大小
	public static int LIBPDU_SET_VOICE_PLAY_MS = 30; // 语音播放时间
	public static int LIBPDU_CONNECT_MCU = 31; // 服务器连接成功
	public static int LIBPDU_OPENED_AUDIO_CNT = 32; // 获取数据用户数目
	public static int LIBPDU_SEEK_FILE = 33; // 文件定位
	/**
	 * Same number as the "71" that McuUtils.sendChat71 and sendSelfCa71 send, though there it is
	 * written as a string literal rather than read from this field.
	 */
	public static int LIBPDU_SHARE = 71; // 老师共享别的用户消息
	/**
	 * Read by McuUtils.sendChat108, which puts it into the JSON payload as a number.
	 */
	public static int LIBPDU_OPENED_BANSHU = 108; // 其他人开启了白板
}
