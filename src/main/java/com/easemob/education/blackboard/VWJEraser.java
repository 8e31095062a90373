/*
 * Builds an erasing stroke as one growing path. Each touchMove appends a curve from the last point
 * to the midpoint between it and the new point, and Draw strokes the whole path with ePaint.
 * ePaint is a separate 5-pixel, round-capped paint with alpha 0 and SRC_IN. mStartPoint carries
 * the last point between calls, and (0,0) means no stroke has started.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

public class VWJEraser extends BaseShape {
	private Point mStartPoint = new Point();
	private Rect mInvalidRect;

	private Paint ePaint;

	public VWJEraser(View view) {
		super(view);

		mPath = new SerializablePath();

		mInvalidRect = new Rect();
		ePaint = new Paint();

		// With SRC_IN the result alpha is source alpha times destination alpha, so a zero source
		// alpha turns the stroked pixels transparent instead of painting them.
		ePaint.setAlpha(0);

		ePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		ePaint.setAntiAlias(true);
		ePaint.setDither(true);
		ePaint.setStyle(Paint.Style.STROKE);
		ePaint.setStrokeJoin(Paint.Join.ROUND); // round
		ePaint.setStrokeCap(Paint.Cap.ROUND); // round
		ePaint.setStrokeWidth(5);
	}

	@Override
	public void touchMove(int x0, int y0, int x1, int y1) {
		EndPoint.X = x1;
		EndPoint.Y = y1;
		// The path origin is taken from x0,y0 only while mStartPoint is (0,0), so a stroke
		// starting exactly at the origin is also treated as not yet started.
		if (mStartPoint.X == 0 && mStartPoint.Y == 0) {
			mStartPoint.X = x0;
			mStartPoint.Y = y0;
			mPath.moveTo(mStartPoint.X, mStartPoint.Y);
		}	
		int w = (int) mPaint.getStrokeWidth(); // 获取画笔的宽度

		mInvalidRect.set(mStartPoint.X - w, mStartPoint.Y - w,
				mStartPoint.X + w, mStartPoint.Y + w);

		// The sum is halved in integer arithmetic before widening, so (3,0) and (6,0) end the
		// curve at x=4. Using the previous point as the control point leaves the path half a
		// segment behind the finger.
		float controlX = (mStartPoint.X + x1) / 2;
		float controlY = (mStartPoint.Y + y1) / 2;
		mPath.quadTo(mStartPoint.X, mStartPoint.Y, controlX, controlY);


		mInvalidRect.union((int) controlX - w, (int) controlY - w,
				(int) controlX + w, (int) controlY + w);

		mStartPoint.X = x1;
		mStartPoint.Y = y1;
	}

	@Override
	public void Draw(Canvas canvas) {
		try{
		canvas.drawPath(mPath, ePaint);
		}catch (Exception e){//避免闪退
			
		}
	}

	@SuppressWarnings("deprecation")
	private void DrawPoint(Canvas canvas) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(android.R.color.white);

		canvas.drawCircle(EndPoint.X, EndPoint.Y, 50, mPaint);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.argb(property.colorA, property.colorR,
				property.colorG, property.colorB));
	}

}
