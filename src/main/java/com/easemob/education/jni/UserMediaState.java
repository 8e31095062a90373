/*
 * Package-private static fields hold a user id, state and t, shared by every instance.
 */
package com.easemob.education.jni;

public class UserMediaState {

	static int userid;
	static int state;
	static int t;

	public UserMediaState() {

	}
}
