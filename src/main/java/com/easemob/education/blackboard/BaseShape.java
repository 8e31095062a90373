/*
 * Abstract base for blackboard shapes. It holds start and end points, a path, and a rounded
 * anti-aliased stroke Paint whose width and colour come from a ShapeProperty. Subclasses supply
 * touchMove and Draw. Use the View constructor and then call SetProperty before any getter or
 * setter.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseShape {
    public PointF StartPoint = new PointF();
    public PointF EndPoint = new PointF();
    public SerializablePath mPath;
    protected Paint mPaint;
    protected View mView;
    protected ShapeProperty property;

    /**
     * Leaves mPaint, mPath, mView and property null, so SetProperty or Draw would fail on an
     * instance built this way.
     */
    public BaseShape() {
    }

    public BaseShape(View view) {
        mView = view;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPath = new SerializablePath();
    }

    /**
     * Copies width and ARGB into the Paint only at this moment. Later setColor or setPix calls
     * change property but not mPaint until SetProperty is called again.
     */
    public void SetProperty(ShapeProperty sp) {
        property = sp;
        mPaint.setStrokeWidth(property.pix);
        mPaint.setColor(Color.argb(property.colorA,
                property.colorR, property.colorG, property.colorB));
    }

    public abstract void touchMove(int x, int y, int selectX, int selectY);

    public abstract void Draw(Canvas canvas);

    public void setDrawType(DrawType drawType) {
        property.setShapeType(drawType);
    }

    public DrawType getDrawType() {
        return property.getShapeType();
    }

    public void setColor(int color) {
        property.setColor(color);
    }

    public int getColor() {
        return property.getColor();
    }

    public void setPix(int pix) {
        property.pix = pix;
    }

    public int getPix() {
        return property.pix;
    }
}
