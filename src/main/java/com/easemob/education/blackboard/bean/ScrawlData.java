/*
 * Parcelable record of one drawing event: shape properties, a coordinate pair, and shape type,
 * content and from codes. writeToParcel and readFromParcel must keep the same field order because
 * a Parcel is read back in sequence. CREATOR builds an empty instance and refills it through
 * readFromParcel.
 */
package com.easemob.education.blackboard.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.education.blackboard.ShapeProperty;

public class ScrawlData extends BaseData {

	public ShapeProperty mShapeProperty;

	/** 坐标值 */
	public float x, y;

	public int shapeType;
	public int content;
	public int from;

	@Override
	public void readFromParcel(Parcel parcel) {
		// Reads in exactly the written order: property, x, y, shapeType, content, from. Reordering
		// either side would shift every later value.
		mShapeProperty = parcel.readParcelable(ShapeProperty.class
				.getClassLoader());
		x =parcel.readFloat();
		y = parcel.readFloat();
		shapeType = parcel.readInt();
		content = parcel.readInt();
		from = parcel.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mShapeProperty, flags);
		dest.writeFloat(x);
		dest.writeFloat(y);
		dest.writeInt(shapeType);
		dest.writeInt(content);
		dest.writeInt(from);
	}

	public static final Parcelable.Creator<ScrawlData> CREATOR = new Creator<ScrawlData>() {

		@Override
		public ScrawlData createFromParcel(Parcel source) {
			ScrawlData data = new ScrawlData();
			data.readFromParcel(source);
			return data;
		}

		@Override
		public ScrawlData[] newArray(int size) {
			return new ScrawlData[size];
		}
	};
}
