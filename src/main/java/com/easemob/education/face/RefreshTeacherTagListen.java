/*
 * Callback contract: implementers receive an updated teacher tag string.
 */
package com.easemob.education.face;

public interface RefreshTeacherTagListen {
	public void refreshTeacherTag(String teacherTag);
}
