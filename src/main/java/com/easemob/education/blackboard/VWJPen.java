/*
 * Freehand pen stroke. Each touchMove adds a segment to mPath from the previously recorded point
 * to (x1,y1), and Draw strokes the whole path with mPaint. mStartPoint holds the last point across
 * calls, and (0,0) means none has been recorded.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

public class VWJPen extends BaseShape
{
	public static final String TAG ="VWJPen";
   private PointF mStartPoint = new PointF();

    private Rect mInvalidRect ;
 
   public VWJPen(View view)
   {
      super(view);

      mPath = new SerializablePath();
      mInvalidRect = new Rect();    
   }

   @Override
   public void touchMove(int x0, int y0, int x1, int y1)
   {
      EndPoint.X = x1;
      EndPoint.Y = y1;   
      if(mStartPoint.X == 0 && mStartPoint.Y == 0){
    	  mStartPoint.X = x0;
          mStartPoint.Y = y0;
      }
      // moveTo starts a fresh subpath at the last point. Because the control point equals that
      // start, each quadTo is a straight segment; e.g. (10,10) then (20,15) adds a line between
      // them.
      mPath.moveTo(mStartPoint.X, mStartPoint.Y);
      int w = (int)mPaint.getStrokeWidth(); //获取画笔的宽度        

  
      mPath.quadTo(mStartPoint.X, mStartPoint.Y, x1, y1);
      
      Log.e(TAG, "mStartPoint.X="+mStartPoint.X +"***mStartPoint.Y=" +mStartPoint.Y +"***x="+x1 +"***y"+y1);
      
      mStartPoint.X = x1;
      mStartPoint.Y = y1;
   }

@Override
   public void Draw(Canvas canvas)
   {
		try{
			canvas.drawPath(mPath, mPaint);
		}catch (Exception e){//避免闪退
			
		}
   }
}
