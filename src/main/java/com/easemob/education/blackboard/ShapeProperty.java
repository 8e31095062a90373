/*
 * Stores a shape's tool type, stroke width and colour as separate A, R, G and B channels.
 * BaseShape reads these fields into its Paint. Instances travel through Parcels via BaseData,
 * writing and reading six ints in one fixed order. Copy gives an independent duplicate.
 */
package com.easemob.education.blackboard;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.education.blackboard.bean.BaseData;

/****
 * 形状属性
 ***/

public class ShapeProperty extends BaseData {

    /**
     * Defaults give opaque red (A 255, R 255, G 0, B 0) at width 2 with no tool.
     */
    private DrawType shapeType = DrawType.None;
    public int pix = 2;
    public int colorR = 255;
    public int colorG = 0;
    public int colorB = 0;
    public int colorA = 255;

    public DrawType getShapeType() {
        return this.shapeType;
    }

    public void setShapeType(DrawType shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Splits a packed colour into channels. For example, 0xFF00FF00 gives A 255, R 0, G 255, B 0,
     * and getColor repacks them to the same int.
     */
    public void setColor(int color) {
        colorA = Color.alpha(color);
        colorR = Color.red(color);
        colorG = Color.green(color);
        colorB = Color.blue(color);
    }

    public int getColor() {
        return Color.argb(colorA, colorR, colorG, colorB);
    }

    /**
     * All fields are primitives or an enum constant, so the copy shares no mutable state with this
     * instance.
     */
    public ShapeProperty Copy() {
        ShapeProperty shapeProperty = new ShapeProperty();
        shapeProperty.shapeType = this.shapeType;
        shapeProperty.colorR = this.colorR;
        shapeProperty.colorG = this.colorG;
        shapeProperty.colorB = this.colorB;
        shapeProperty.colorA = this.colorA;
        shapeProperty.pix = this.pix;
        return shapeProperty;
    }

    @Override
    public void readFromParcel(Parcel data) {
        // The order must match writeToParcel: type, pix, A, R, G, B. A type code with no matching
        // tool leaves shapeType null.
        shapeType = DrawType.valueOf(data.readInt());
        pix = data.readInt();
        colorA = data.readInt();
        colorR = data.readInt();
        colorG = data.readInt();
        colorB = data.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null shapeType makes DrawType.valueOf throw NullPointerException here.
        out.writeInt(DrawType.valueOf(shapeType));
        out.writeInt(pix);
        out.writeInt(colorA);
        out.writeInt(colorR);
        out.writeInt(colorG);
        out.writeInt(colorB);
    }

    /**
     * Builds a default instance, then overwrites every field from the parcel.
     */
    public static final Parcelable.Creator<ShapeProperty> CREATOR = new Parcelable.Creator<ShapeProperty>() {
        @Override
        public ShapeProperty createFromParcel(Parcel in) {
            ShapeProperty shapeProperty = new ShapeProperty();
            shapeProperty.readFromParcel(in);
            return shapeProperty;
        }

        @Override
        public ShapeProperty[] newArray(int size) {
            return new ShapeProperty[size];
        }
    };
}
