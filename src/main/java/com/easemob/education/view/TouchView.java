package com.easemob.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可以用手指拖动位置的布局（不超出父布局）
 */
public class TouchView extends FrameLayout {

    private float lastX, lastY;

    public TouchView(Context context) {
        super(context);
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                float x = getX() + event.getRawX() - lastX;
                float y = getY() + event.getRawY() - lastY;
                x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                setX(x);
                setY(y);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
