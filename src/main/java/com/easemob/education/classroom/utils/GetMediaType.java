package com.easemob.education.classroom.utils;

import com.easemob.education.jni.MediaType;

public class GetMediaType {
	/**
	 * 判断mediaType所有位上值是否为1
	 * @param mediaType
	 * @return 依次为 MediaType.COMMON_VIDEO 通用视频
	 *                MediaType.COMMON_AUDIO 通用音频
	 *                MediaType.SCREEN_DATA 共享数据流
	 *                MediaType.FILE_VIDEO 文件视频
	 *                MediaType.FILE_AUDIO 文件音频
	 *         与 mediaType 按位与的结果
	 */
	public static int[] getContais(int mediaType) {
		int[] res = new int[5];
		for (int i = 0; i < res.length; i++) {
			switch (i) {
				case 0:
					res[0] = MediaType.COMMON_VIDEO & mediaType;
					break;
				case 1:
					res[1] = MediaType.COMMON_AUDIO & mediaType;
					break;
				case 2:
					res[2] = MediaType.SCREEN_DATA & mediaType;
					break;
				case 3:
					res[3] = MediaType.FILE_VIDEO & mediaType;
					break;
				case 4:
					res[4] = MediaType.FILE_AUDIO & mediaType;
					break;
			}
		}
		return res;
	}

	/***
	 * 判断mediaType播放通用视频位上值是否为1
	 * @param mediaType
	 * @return
	 */
	public static int getContainsCommonVideo(int mediaType){
		return MediaType.COMMON_VIDEO & mediaType;
	}

	/***
	 * 判断mediaType播放通用音频位上值是否为1
	 * @param mediaType
	 * @return
	 */
	public static int getContainsCommonAudio(int mediaType){
		return MediaType.COMMON_AUDIO & mediaType;
	}

	/***
	 * 判断mediaType播放共享数据流位上值是否为1
	 * @param mediaType
	 * @return
	 */
	public static int getContainsScreenData(int mediaType){
		return MediaType.SCREEN_DATA & mediaType;
	}

	/***
	 * 判断mediaType播放文件视频位上值是否为1
	 * @param mediaType
	 * @return
	 */
	public static int getContainsFileVideo(int mediaType){
		return MediaType.FILE_VIDEO & mediaType;
	}

	/***
	 * 判断mediaType播放文件音频位上值是否为1
	 * @param mediaType
	 * @return
	 */
	public static int getContainsFileAudio(int mediaType){
		return MediaType.FILE_AUDIO & mediaType;
	}
}
