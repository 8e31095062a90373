/*
 * Holds a user list in two parallel static arrays of ids and types. setUser fills one index and
 * reallocates both arrays whenever len differs from their length, which discards earlier entries.
 */
package com.easemob.education.jni;

/**
 * 用户列表
 */
public class UserList {
	public static int[] user;
	public static int[] user_type;
	public static int cnt;

	public static void setUser(int len, int index, int v_user, int v_type) {
		if ((user == null) || user.length != len) {
			user = new int[len];
			
		}
		if ((user_type == null) || user_type.length != len) {
			user_type = new int[len];
		}
		user[index] = v_user;
		user_type[index] = v_type;
	}
}
