/*
 * An image view that clips its drawing to a circle or to a rounded rectangle. setType and
 * setRoundRadius store the shape and request a redraw. On every draw, onDraw rebuilds a clip path
 * from the current size and then lets ImageView draw the image inside it. Any type other than
 * TYPE_CIRCLE is drawn as a rounded rectangle.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.easemob.education.utils.ScreenUtils;

/**
 * 圆形（type 0，默认）或圆角（type 1，圆角半径单位dp）图片
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    /**
     * Corner radius in dp. onDraw converts it to pixels and uses it only when the type is not
     * TYPE_CIRCLE.
     */
    private int roundRadius = 10;
    /**
     * The path and rectangle are kept in fields and reset on each draw, so onDraw does not create
     * new ones every frame.
     */
    private Path path = new Path();
    private RectF rectF = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rectF.set(0, 0, getWidth(), getHeight());
        if (type == TYPE_CIRCLE) {
            // The circle's diameter is the shorter side. A 200×100 view gets a circle of radius 50
            // centred at (100, 50), and the areas to its left and right stay clear.
            path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            float r = ScreenUtils.dip2px(getContext(), roundRadius);
            path.addRoundRect(rectF, r, r, Path.Direction.CW);
        }
        // Save and restore bracket the clip, so it does not affect anything drawn later on the
        // same canvas.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
