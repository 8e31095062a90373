/*
 * Declares operations carried out in native code: starting and stopping a class, tags and sharing,
 * share requests and replies, user lists and messages, each returning an int result.
 */
package com.easemob.education.jni;

/*
 * 状态操作类
 */
public class StatusControlUnit {

	public StatusControlUnit() {
		super();
	}

	/**
	 * None of the four arguments is stored, so this gives the same object as the no-argument
	 * constructor.
	 */
	public StatusControlUnit(String UserName, int UserID, int PWDflg, int Sex) {
		super();

	}

	public native int startClass();

	public native int stopClass(long UserID);

	public native int getClassState();

	public native int startTag();

	public native int stopTag(long UserID);

	public native int startShare();

	public native int stopShare(long UserID);

	public native int applicationShare();

	public native int cancelApplication();

	public native int replyShare(long UserID, int Reply);

	public native int getTagUsers();

	public native int getShareUsers();

	public native int sendP2pMsg(int toUserID, String Msg, int Len);

	public native int sendP2allMsg(String Msg, int Len);

	public native int cancelShare(long UserID);
}
