/*
 * Turns a drag from (x0,y0) to (x1,y1) into an ellipse. touchMove records the end point and a
 * dirty rectangle padded by the stroke width, then sorts the two corners into mDrawRect. Draw
 * paints the oval inscribed in mDrawRect with the shared paint, so it shows nothing until
 * touchMove has run.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

public class VWJEllipse extends BaseShape
{
	private static final String TAG = "VWJEllipse";
	
	private Rect mInvalidRect = new Rect();
	private RectF mDrawRect = new RectF();

	public VWJEllipse(View view)
	{
	   super(view);
	}

	@Override
	public void touchMove(int x0, int y0, int x1, int y1)
	{
		Log.e(TAG, x0+"**"+y0+"**"+x1+"**"+y1);
		EndPoint.X = x1;
		EndPoint.Y = y1;

		int w = (int)mPaint.getStrokeWidth(); //获取画笔的宽度        
		
		// Both endpoints are grown by the stroke width w and unioned; e.g. w=4 and
		// (10,10)->(50,30) give (6,6,54,34).
		mInvalidRect.set(x0 - w, y0 - w, x0 + w, y0 + w);
		mInvalidRect.union(x1 - w, y1 - w, x1 + w, y1 + w);
                 
		setDrawRect(x0, y0, x1, y1);
	}

	public void setDrawRect(int x0, int y0, int x1, int y1) {
		
		float leftx = 0f, topy = 0f, rightx = 0f, buttomy = 0f;
		// Sorting each axis gives left<=right and top<=bottom for a drag in any direction; e.g.
		// (50,30)->(10,10) yields (10,10,50,30).
		leftx = x0 < x1 ? x0 : x1;
		topy = y0 < y1 ? y0 : y1;
		rightx = x0 < x1 ? x1 : x0;
		buttomy = y0 < y1 ? y1 : y0;
		
		Log.e(TAG, leftx+"*"+topy+"*"+rightx+"*"+buttomy);
		mDrawRect.set(leftx, topy, rightx ,buttomy);
	}

	@Override
	public void Draw(Canvas canvas)
	{
		try{
			canvas.drawOval(mDrawRect, mPaint);
		} catch (Exception e){//避免闪退
			
		}
	}
}
