/*
 * Draws a gradient pill-shaped outline on a Button: stroked half-arcs at each end, gradient lines
 * along the top and bottom, and a label painted separately from the Button's own text.
 * Constructors read layout attributes in initAttrs, which then calls initData to build the paints
 * from those values, so the two must run in that order. With wrapBorder set, onMeasure sizes the
 * width from the label. The changeX methods swap the preset or the label and request a redraw.
 * getBacground maps the current preset back to its index.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class ShadeButtomBorde extends Button {

    private Paint circlePaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private LinearGradient shader;
    private Paint linePaint;
    //渐变颜色  不许多于4种颜色
    int[] pointColor1 = {0xffff7400, 0xfffe7500, 0xffff5200, 0xffff4f01};
    int[] pointColor2 = {0xffef1d0f, 0xffef2111, 0xfff96334, 0xfff96634};
    int[] pointColor3 = {0xfff8f4f4, 0xfff8f4f4, 0xfff8f4f4, 0xfff8f4f4};
    int[] pointColor4 = {0xff9b9b9b, 0xff9b9b9b, 0xff9b9b9b, 0xff9b9b9b};
    /**
     * An all-white preset, selectable only as index 4.
     */
    int[] pointColor5 = {0xffffffff, 0xffffffff, 0xffffffff, 0xffffffff};
    private int textSize = 16;
    private boolean textBold;
    private int textColor;
    private int[] pointColor;
    /**
     * Stroke width in pixels, read as a plain integer (default 6) and not as a dimension. The arcs
     * use it as is, and the lines use twice this width.
     */
    private int paintSize;
    /**
     * When true, onMeasure sets the width from the label instead of the parent's measure spec.
     */
    private boolean wrapBorder;
    private boolean needBitmap;
    private int bitmapId;
    /**
     * The label painted by onDraw. It is separate from the text Button stores through setText.
     */
    private String text;


    public ShadeButtomBorde(Context context) {
        super(context);
        // With null attrs, obtainStyledAttributes returns defaults, so every field gets its
        // fallback value.
        initAttrs(null);
    }

    public ShadeButtomBorde(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);

    }

    public ShadeButtomBorde(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);

    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.shadeButtomBorderAttrs);
        text = typedArray.getString(R.styleable.shadeButtomBorderAttrs_borderText);
        textSize = typedArray.getDimensionPixelSize(R.styleable.shadeButtomBorderAttrs_borderTextSize, ScreenUtils.dip2px(getContext(), 16));
        textBold = typedArray.getBoolean(R.styleable.shadeButtomBorderAttrs_borderTextBold, false);
        textColor = typedArray.getColor(R.styleable.shadeButtomBorderAttrs_borderTextColor, Color.BLACK);
        paintSize = typedArray.getInteger(R.styleable.shadeButtomBorderAttrs_paintSize, 6);
        wrapBorder = typedArray.getBoolean(R.styleable.shadeButtomBorderAttrs_wrapBorder, false);
        needBitmap = typedArray.getBoolean(R.styleable.shadeButtomBorderAttrs_needBitmap, false);
        bitmapId = typedArray.getResourceId(R.styleable.shadeButtomBorderAttrs_bitmap, R.drawable.shiting);
        // Indices 0 to 4 pick a preset; any other value leaves pointColor unset.
        int index = typedArray.getInteger(R.styleable.shadeButtomBorderAttrs_shadeColor, 0x0000);
        switch (index) {

            case 0:
                pointColor = pointColor1;
                break;
            case 1:
                pointColor = pointColor2;
                break;
            case 2:
                pointColor = pointColor3;
                break;
            case 3:
                pointColor = pointColor4;
                break;
            case 4:
                pointColor = pointColor5;
                break;
        }

        typedArray.recycle();
        // Runs after recycle because it only uses the fields filled in above, such as paintSize,
        // textSize and textColor.
        initData(attrs);
    }

    private void initData(AttributeSet attrs) {

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(paintSize);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Lines are centered on y 0 and y mHeight, so half their width falls outside the view.
        // With paintSize 6, a line covers -6..6 around the edge, leaving 0..6 visible. That
        // matches the arc ring, which also covers 0..6.
        linePaint.setStrokeWidth(paintSize * 2);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // Clears the Button's default background so that only the custom outline shows.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapBorder) {
            // For example, 100px of text plus 30dp converted to 60px gives a width of 160.
            setMeasuredDimension((text == null ? 0 : (int) textPaint.measureText(text, 0, text.length())) + ScreenUtils.dip2px(getContext(), 30), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // getHeight reflects the last layout (zero before the first one), so this padding follows
        // the previous size. It keeps Button's own content inside the rounded ends.
        setPadding(getHeight() / 2, 0, getHeight() / 2, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        //两端圆的半径
        int r = mHeight / 2;
        int deviation = mWidth <= mHeight ? mWidth / 2 : mHeight / 2;
        shader = new LinearGradient(0, 0,
                mHeight,
                mHeight,
                pointColor[0],
                pointColor[1],
                Shader.TileMode.CLAMP);

        circlePaint.setShader(shader);

        //画左半半圆
        canvas.drawArc(new RectF(paintSize / 2, paintSize / 2
                , mHeight - paintSize / 2, mHeight - paintSize / 2), 90, 180, false, circlePaint);

        // The top and bottom lines use a horizontal gradient from color 1 to color 2 across the
        // straight span from r to mWidth - r.
        shader = new LinearGradient(r, 0,
                mWidth - r,
                0,
                pointColor[1],
                pointColor[2],
                Shader.TileMode.CLAMP);

        linePaint.setShader(shader);
        //画上边线
        canvas.drawLine(r, 0,
                mWidth - r, 0, linePaint);
        shader = new LinearGradient(r, mHeight,
                mWidth - r,
                mHeight,
                pointColor[1],
                pointColor[2],
                Shader.TileMode.CLAMP);

        linePaint.setShader(shader);
        //画下边线
        canvas.drawLine(r, mHeight,
                mWidth - r, mHeight, linePaint);
        shader = new LinearGradient(mWidth - r, 0,
                mWidth,
                mHeight,
                pointColor[2],
                pointColor[3],
                Shader.TileMode.CLAMP);

        circlePaint.setShader(shader);
        //画右侧半圆
        canvas.drawArc(new RectF(mWidth - mHeight + paintSize / 2, paintSize / 2
                , mWidth - paintSize / 2, mHeight - paintSize / 2), 270, 180, false, circlePaint);


        if (text != null) {

            if (textBold) {
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            } else {
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            }
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom = fontMetrics.bottom;
            Rect rect = new Rect(0, 0, mWidth, mHeight);
            // Same baseline formula as the filled button, which centers the label's top-to-bottom
            // box vertically.
            int baseLineY = (int) (rect.centerY() - top / 2 - bottom / 2);

            if (needBitmap) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapPaint.setShader(shader);
                // The icon goes left of the label with a 3dp gap, and the centered text shifts
                // right by half the icon width plus 3dp.
                canvas.drawBitmap(bitmap, rect.centerX() - bitmap.getWidth() / 2 - textPaint.measureText(text, 0, text.length()) / 2 - ScreenUtils.dip2px(getContext(), 3),
                        rect.centerY() - bitmap.getHeight() / 2, bitmapPaint);

                canvas.drawText(text, rect.centerX() + bitmap.getWidth() / 2 + ScreenUtils.dip2px(getContext(), 3), baseLineY, textPaint);
            } else {
                canvas.drawText(text, rect.centerX(), baseLineY, textPaint);
            }

        }
    }


    public void changeBacground(int type) {
        switch (type) {

            case 0:
                pointColor = pointColor1;
                break;
            case 1:
                pointColor = pointColor2;
                break;
            case 2:
                pointColor = pointColor3;
                break;
            case 3:
                pointColor = pointColor4;
                break;
            case 4:
                pointColor = pointColor5;
                break;
        }

        postInvalidate();
    }
    /**
     * Compares by reference against each preset field. It returns 0 both for preset 1 and for no
     * match, including a null pointColor.
     */
    public int getBacground(){
        if(pointColor == pointColor1){
            return 0;
        }else if(pointColor == pointColor2){
            return 1 ;
        }else if(pointColor == pointColor3){
            return 2;
        }else if(pointColor == pointColor4){
            return 3;
        }else if(pointColor == pointColor5){
            return 4;
        }
        return 0;
    }

    /**
     * Replaces the painted label; passing null stops onDraw from drawing any label.
     */
    public void changeText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * Sets the color on textPaint directly. A later initData call would reset it to the attribute
     * color.
     */
    public void changeTextColor(int color){
        textPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Returns the painted label field rather than the CharSequence TextView holds.
     */
    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The band between the total right padding and the plain right padding is where a
            // right compound drawable sits, so this tests whether the finger lifted over that
            // drawable.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight()))));
            if(isInnerWidth){
                // This is TextView's setText, so it clears the widget's own text and leaves the
                // painted label field unchanged.
                setText( "");
            }
        }

        return super.onTouchEvent(event);
    }

}
