/*
 * Abstract Parcelable base whose subclasses restore their fields through readFromParcel;
 * describeContents returns 0, meaning no special objects such as file descriptors.
 */
package com.easemob.education.blackboard.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传输数据基类
 * 
 */
public abstract class BaseData implements Parcelable {

	/**
	 * 将数据从Parcel类中取出
	 * 
	 * @param parcel
	 */
	public abstract void readFromParcel(Parcel parcel);

	@Override
	public int describeContents() {
		return 0;
	}

}
