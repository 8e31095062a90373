/*
 * No-argument listener; the call itself is the whole signal.
 */
package com.easemob.education.classroom.inface;

public interface TeacherCloseVideoCallBack {
    void teacherCloseVideoCallBack();
}
