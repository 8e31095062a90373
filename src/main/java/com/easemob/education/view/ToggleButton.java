package com.easemob.education.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.easemob.education.utils.ScreenUtils;

/**
 * 开关按钮：打开时橙色，关闭时灰色，点击切换
 */
public class ToggleButton extends CompoundButton {

    private Paint mPaint;
    private RectF rectF = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(ScreenUtils.dip2px(getContext(), 50), widthMeasureSpec),
                resolveSize(ScreenUtils.dip2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float r = height / 2f;
        mPaint.setColor(isChecked() ? 0xffff7400 : 0xffdddddd);
        rectF.set(0, 0, width, height);
        canvas.drawRoundRect(rectF, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = isChecked() ? width - r : r;
        canvas.drawCircle(cx, r, r - ScreenUtils.dip2px(getContext(), 2), mPaint);
    }
}
