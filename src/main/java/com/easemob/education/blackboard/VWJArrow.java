/*
 * A straight-arrow shape: touchMove rebuilds the path as one segment from the down point to the
 * current point, and Draw strokes that segment and then adds two short head lines at the end
 * point.
 */
package com.easemob.education.blackboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class VWJArrow extends BaseShape {
    private Rect mInvalidRect;

    public VWJArrow(View v) {
        super(v);
        mPath = new SerializablePath();
        mInvalidRect = new Rect();
    }

    @Override
    public void touchMove(final int x, final int y, int endx, int endy) {

        EndPoint.X=(endx);
        EndPoint.Y=(endy);

        mPath.reset();

        mPath.moveTo(x, y);
        mPath.lineTo(endx, endy);
        // The dirty area pads both ends by twice the stroke width; with width 2, a segment from
        // (10,10) to (50,60) gives the area (6,6)-(54,64).
        int total = (int) mPaint.getStrokeWidth() * 2;
        mInvalidRect.set(x - total, y - total, x + total, y + total);
        mInvalidRect.union(endx - total, endy - total, endx + total, endy + total);
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            canvas.drawPath(mPath, mPaint);
            float sX, sY, eX, eY;
            sX = StartPoint.X;
            sY = StartPoint.Y;
            eX = EndPoint.X;
            eY = EndPoint.Y;

            float difX1, difY1, difX2, difY2;
            float arrowLength=10.0f;
            float angle= 0.5f;
            // Two head lines, each 10 pixels long and 0.5 radians either side of the reversed line
            // direction; for a left-to-right line they end at about (eX-8.78, eY±4.79). The second
            // pair swaps atan2's arguments and sin/cos, which mirrors the first head line across
            // the segment.
            difX1 = (float) (eX - arrowLength * Math.cos(Math.atan2(eY - sY, eX - sX) - angle));
            difY1 = (float) (eY - arrowLength * Math.sin(Math.atan2(eY - sY, eX - sX) - angle));
            difX2 = (float) (eX - arrowLength * Math.sin(Math.atan2(eX - sX, eY - sY) - angle));
            difY2 = (float) (eY - arrowLength * Math.cos(Math.atan2(eX - sX, eY - sY) - angle));
            canvas.drawLine(eX, eY, difX1, difY1, mPaint);
            canvas.drawLine(eX, eY, difX2, difY2, mPaint);
        }catch (Exception e) {
        }
    }
}
