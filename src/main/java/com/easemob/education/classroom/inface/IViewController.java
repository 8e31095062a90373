/*
 * Contract for objects that process an android.os.Message and return a boolean.
 */
package com.easemob.education.classroom.inface;

import android.os.Message;

public interface IViewController {
    boolean handleMessage(
            Message msg
    );
}
