/*
 * Draws a straight segment. touchMove overwrites StartPoint and EndPoint with the latest drag
 * coordinates and pads a dirty rectangle around both. Draw joins the two points with mPaint, so
 * only the most recent touchMove decides what appears.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class VWJLine extends BaseShape
{
	private Point mStartPoint = new Point(); 
	private Rect mInvalidRect = new Rect();

	public VWJLine(View view)
	{
	   super(view);
	}

	@Override
	public void touchMove(int x0, int y0, int x1, int y1)
	{
		EndPoint.X = x1;
		EndPoint.Y = y1;

		StartPoint.X = x0;
		StartPoint.Y = y0;

		int w = (int)mPaint.getStrokeWidth(); //获取画笔的宽度        

		mInvalidRect.set(x0 - w, y0 - w, x0 + w, y0 + w);
		mInvalidRect.union(x1 - w, y1 - w, x1 + w, y1 + w);
	}

	@Override
	public void Draw(Canvas canvas)
	{
		try{
		canvas.drawLine(StartPoint.X, StartPoint.Y, EndPoint.X, EndPoint.Y, mPaint);
		}catch (Exception e){//避免闪退
			
		}
	}
}
