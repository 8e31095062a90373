/*
 * Rectangle tool. touchMove stores the drag start in mStartPoint, the end in EndPoint, and a
 * stroke-padded dirty rectangle. Draw sorts the two corners before drawRect. setmStartPoint can
 * seed the start corner, but the next touchMove overwrites it with x0,y0.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class VWJRect extends BaseShape {
	private static final String TAG = "VWJRect";

	private Point mStartPoint = new Point();
	private Rect mInvalidRect = new Rect();

	public void setmStartPoint(int x, int y){
		mStartPoint.X = x;
		mStartPoint.Y = y;
	}
	
	public VWJRect(View view) {
		super(view);
	}

	@Override
	public void touchMove(int x0, int y0, int x1, int y1) {
		EndPoint.X = x1;
		EndPoint.Y = y1;

		mStartPoint.X = x0;
		mStartPoint.Y = y0;

		int w = (int) mPaint.getStrokeWidth(); // 获取画笔的宽度

		mInvalidRect.set(mStartPoint.X - w, mStartPoint.Y - w,
				mStartPoint.X + w, mStartPoint.Y + w);
		mInvalidRect.union(x1 - w, y1 - w, x1 + w, y1 + w);
	}

	@Override
	public void Draw(Canvas canvas) {
		try {
			float leftx = 0, topy = 0, rightx = 0, buttomy = 0;
			Log.e(TAG, mStartPoint.X + "**" + mStartPoint.Y + "**"
					+ EndPoint.X + "**" + EndPoint.Y);
			// Sorting at draw time also orders a corner set through setmStartPoint; e.g. start
			// (80,20) and end (30,60) give left 30, top 20, right 80, bottom 60.
			leftx = mStartPoint.X < EndPoint.X ? mStartPoint.X : EndPoint.X;
			topy = mStartPoint.Y < EndPoint.Y ? mStartPoint.Y : EndPoint.Y;
			rightx = mStartPoint.X < EndPoint.X ? EndPoint.X : mStartPoint.X;
			buttomy = mStartPoint.Y < EndPoint.Y ? EndPoint.Y : mStartPoint.Y;

			Log.e(TAG, leftx+"*"+topy+"*"+rightx+"*"+buttomy);
			canvas.drawRect(leftx, topy, rightx, buttomy, mPaint);
		} catch (Exception e) {// 避免闪退

		}
	}
}
