/*
 * Draws a pill-shaped button as a plain View, filling a left half disc, a middle rectangle and a
 * right half disc with linear gradients taken from one four-color preset. Layout attributes set
 * the label, its size, weight and color, an optional icon and the preset index, all read once at
 * construction. onDraw repaints the whole shape and label from these fields on every pass. The
 * public setters change a field and call postInvalidate, so the next draw picks the change up.
 */
package com.easemob.education.view;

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
import android.view.View;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

public class ShadeButtom extends View {



    private Paint mPaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private LinearGradient shader;
    //渐变颜色  不许多于4种颜色
    int[] pointColor1 = {0xffff7400, 0xfffe7500, 0xffff5200, 0xffff4f01};
    int[] pointColor2 = {0xffef1d0f, 0xffef2111, 0xfff96334, 0xfff96634};
    int[] pointColor3 = {0xfff8f5f5, 0xfff8f5f5, 0xfff8f5f5, 0xfff8f5f5};
    int[] pointColor4 = {0xff9a9a9a, 0xff9a9a9a, 0xff9a9a9a, 0xff9a9a9a};
    private String text = "";
    /**
     * The initial 16 is replaced in initAttrs by the attribute, or by 16dp converted to pixels
     * when the attribute is absent.
     */
    private int textSize = 16;
    private int textColor;
    private boolean textBold;
    /**
     * Points at one of the presets above; onDraw reads indices 0 to 3, so every preset holds
     * exactly four colors.
     */
    private int[] pointColor;
    private boolean needBitmap;
    private int bitmapId;




    public ShadeButtom(Context context) {
        this(context,null);
    }

    public ShadeButtom(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ShadeButtom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        initAttrs(attrs);


    }

    private void initAttrs( AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.shadeButtomAttrs);
        text = typedArray.getString(R.styleable.shadeButtomAttrs_buttomText);
        textSize = typedArray.getDimensionPixelSize(R.styleable.shadeButtomAttrs_buttomTextSize, ScreenUtils.dip2px(getContext(),16));
        textBold = typedArray.getBoolean(R.styleable.shadeButtomAttrs_buttomTextBold,false);
        textColor = typedArray.getColor(R.styleable.shadeButtomAttrs_buttomTextColor, Color.WHITE);
        needBitmap = typedArray.getBoolean(R.styleable.shadeButtomAttrs_needBitmap,false);
        bitmapId = typedArray.getResourceId(R.styleable.shadeButtomAttrs_bitmap, R.drawable.shiting);
        // Indices 0 to 3 pick a preset. Any other value matches no case and leaves pointColor as
        // it was.
        int index = typedArray.getInteger(R.styleable.shadeButtomAttrs_shadeColor, 0x0000);
        switch (index){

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
        }
        // The TypedArray is recycled only after every attribute has been read; it must not be
        // touched after this.
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth() ;
        int mHeight = getHeight() ;
        //两端圆的半径
        int r = mHeight / 2;
        int deviation = mWidth <= mHeight ? mWidth / 2 : mHeight / 2;
        // The first gradient runs diagonally across the left square, from color 0 to color 1.
        // CLAMP keeps the end colors beyond the gradient line.
        shader = new LinearGradient(0, 0,
                mHeight,
                mHeight,
                pointColor[0],
                pointColor[1],
                Shader.TileMode.CLAMP);

        mPaint.setShader(shader);

        //画左半半圆
        canvas.drawArc(new RectF(0, 0, mHeight, mHeight), 90, 180, true, mPaint);

        shader = new LinearGradient(r, 0,
                mWidth - r,
                mHeight,
                pointColor[1],
                pointColor[2],
                Shader.TileMode.CLAMP);

        mPaint.setShader(shader);
        //画中间矩形
        canvas.drawRect(new RectF(r, 0,
                mWidth - r, mHeight), mPaint);
        shader = new LinearGradient(mWidth - r, 0,
                mWidth,
                mHeight,
                pointColor[2],
                pointColor[3],
                Shader.TileMode.CLAMP);

        mPaint.setShader(shader);
        //画右侧半圆
        canvas.drawArc(new RectF(mWidth - mHeight, 0, mWidth, mHeight), 270, 180, true, mPaint);

        // getString returns null when the attribute is missing, so the label is drawn only after
        // XML or setText gives it a value.
        if(text != null){
            textPaint.setTextSize(textSize);
            if(textBold){
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            }else{
                textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float top = fontMetrics.top;
            float bottom=fontMetrics.bottom;
            Rect rect = new Rect(0, 0, mWidth, mHeight);
            // Centers the text's top-to-bottom box on the view. For a height of 100 with top -30
            // and bottom 8, the baseline is 50 + 15 - 4 = 61.
            int baseLineY=(int)(rect.centerY()-top/2-bottom/2);

            if (needBitmap){
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
                bitmapPaint.setShader(shader);
                // The icon sits left of the label, and the centered label moves right by half the
                // icon width plus 3dp. For width 200, a 20px icon, 60px of text and 3dp as 6px,
                // the icon's left edge is 100-10-30-6 = 54 and the text is centered at 116.
                canvas.drawBitmap(bitmap,rect.centerX()-bitmap.getWidth()/2-textPaint.measureText(text,0,text.length())/2-ScreenUtils.dip2px(getContext(),3),
                        rect.centerY()-bitmap.getHeight()/2,bitmapPaint);

                canvas.drawText(text,rect.centerX()+bitmap.getWidth()/2+ScreenUtils.dip2px(getContext(),3), baseLineY,textPaint);
            }else{
                canvas.drawText(text,rect.centerX(), baseLineY,textPaint);
            }

        }

    }

    /**
     * A null argument is ignored, so the current label stays. postInvalidate can be called from a
     * non-UI thread.
     */
    public void setText(String text){
       if(text != null){
           this.text = text;
           postInvalidate();
       }
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
        postInvalidate();
    }

    /**
     * Uses the same 0 to 3 mapping as initAttrs; other values keep the current preset but still
     * request a redraw.
     */
    public void changeBacground(int type){
        switch (type){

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
        }

        postInvalidate();
    }

    public String getText(){
        return text;
    }

    /**
     * The icon is drawn only when needBitmap was set in XML. The new id is decoded on the next
     * onDraw.
     */
    public void setBitmap(int bitmapId ){
        this.bitmapId = bitmapId;
        postInvalidate();
    }
}
