/*
 * A user id and media type, kept per instance and in shared static fields.
 */
package com.easemob.education.jni;

public class UserMedia {
	public static int userid ;
	public static int mediaType;
	public  int _userid;
	public  int _mediaType;
}
