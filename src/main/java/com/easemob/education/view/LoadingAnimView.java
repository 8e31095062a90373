/*
 * Draws a 270-degree orange arc that advances 10 degrees about every 30 ms while the view is
 * visible, by scheduling its own redraw from onDraw.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.easemob.education.utils.ScreenUtils;

/**
 * 加载中动画：可见时不停旋转的圆弧
 */
public class LoadingAnimView extends View {

    private Paint mPaint;
    private RectF rectF = new RectF();
    private int startAngle;

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xffff7400);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(ScreenUtils.dip2px(context, 3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 40dp square, which resolveSize limits or replaces according to the parent's
        // spec.
        int size = ScreenUtils.dip2px(getContext(), 40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        // Insetting by a full stroke width keeps the round-capped stroke, half of which lies
        // outside the path, inside the view; 40px wide with a 3px stroke gives radius 17.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        rectF.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        canvas.drawArc(rectF, startAngle, 270, false, mPaint);
        // Only a visible view schedules the next frame, so once hidden the next draw ends the
        // loop; % 360 keeps the angle between 0 and 350.
        if (getVisibility() == VISIBLE) {
            startAngle = (startAngle + 10) % 360;
            postInvalidateDelayed(30);
        }
    }
}
