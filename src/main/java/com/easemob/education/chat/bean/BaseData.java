/*
 * Abstract Parcelable base: describeContents reports no content flags (0), and subclasses must
 * implement readFromParcel.
 */
package com.easemob.education.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract void readFromParcel(Parcel source);
}
