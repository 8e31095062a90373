/*
 * Public fields hold a user id, media type, length and bytes, per instance and class-wide.
 */
package com.easemob.education.jni;

public class UiVideoData {

	public int _userid;
	public int _mediatype;
	public int _len;
	public byte _data[];
	public static int userid;
	public static int mediatype;
	public static int len;
	public static byte data[];
}
