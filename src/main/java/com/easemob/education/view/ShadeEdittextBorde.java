/*
 * Wraps a text-entry field (the NoEmojiEditText base) in the same gradient pill outline used by
 * the buttons and drawn after the field's own content. The right compound drawable from the layout
 * acts as a clear icon. It is captured once, then shown only while the field has focus and text,
 * and a lift over it empties the field. A focus listener and a text watcher both switch the icon
 * through setClearDrawableVisible. The text watcher also reports the same visibility to an
 * optional OnDisplayListen. A horizontal shake animation can be started on demand.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

@SuppressLint("AppCompatCustomView")
public class ShadeEdittextBorde extends NoEmojiEditText {

    private Paint circlePaint;
    private Paint contentPaint;
    private LinearGradient shader;
    private Paint linePaint;
    //渐变颜色  不许多于4种颜色
    int[] pointColor1 = {0xffff7400, 0xfffe7500, 0xffff5200, 0xffff4f01};
    int[] pointColor2 = {0xffef1d0f, 0xffef2111, 0xfff96334, 0xfff96634};
    int[] pointColor3 = {0xFFf8f4f4, 0xFFf8f4f4, 0xFFf8f4f4, 0xFFf8f4f4};

    private int[] pointColor;
    /**
     * The initial 10 is always overwritten in initAttrs, where the default is 6.
     */
    private int paintSize = 10;
    private boolean isHasFocus;
    /**
     * Holds the layout's right drawable so it can be shown again after setClearDrawableVisible has
     * set it to null.
     */
    private Drawable mRightDrawable;
    /**
     * Optional; it is told whether the clear icon is visible after each text change.
     */
    private OnDisplayListen onDisplayListen;


    public ShadeEdittextBorde(Context context) {
        super(context);
        init(null);
    }

    public ShadeEdittextBorde(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ShadeEdittextBorde(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setOnDisplayListen(OnDisplayListen onDisplayListen) {
        this.onDisplayListen = onDisplayListen;
    }

    private void init(AttributeSet attrs) {
        // Attributes must be read before the paints are built, because the stroke widths depend on
        // paintSize.
        initAttrs(attrs);
        // Removes the default background, so only the drawn outline frames the text.
        setBackground(null);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(paintSize);
        contentPaint = new Paint();
        contentPaint.setAntiAlias(true);
        contentPaint.setColor(Color.WHITE);
        contentPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(paintSize * 2);
        // Must run before the hide call below, which would otherwise leave null in slot 2.
        mRightDrawable = getCompoundDrawables()[2];//获取删除图标
        // A View holds a single focus listener, so a later setOnFocusChangeListener call replaces
        // this one and the icon stops reacting to focus.
        setOnFocusChangeListener(new FocusChangeListenerImpl());
        addTextChangedListener(new TextWatcherImpl());
        setClearDrawableVisible(false);//默认设置隐藏图标
    }

    private void initAttrs( AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.shadeEdittextBorderAttrs);
        paintSize = typedArray.getInteger(R.styleable.shadeEdittextBorderAttrs_paintSize, 6);
        // Only indices 0 to 2 have presets here; other values leave pointColor unset.
        int index = typedArray.getInteger(R.styleable.shadeEdittextBorderAttrs_shadeColor, 0x0000);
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

        }
        typedArray.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Left padding is half the last laid-out height, which clears the rounded left end. The
        // 5px vertical padding and 10dp right padding leave room for the stroke and the clear
        // icon.
        setPadding(getHeight() / 2, 5, ScreenUtils.dip2px(getContext(),10), 5);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn first, so the outline painted below lies on top of it.
        super.onDraw(canvas);
        int mWidth = getWidth() ;
        int mHeight = getHeight() ;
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
        }

        postInvalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // True when the finger lifts between the total right padding and the plain right
            // padding, which is over the clear icon.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()) &&
                    (event.getX() < ((getWidth() - getPaddingRight()))));
            if(isInnerWidth){
                setText( "");
            }
        }

        return super.onTouchEvent(event);
    }

    private class FocusChangeListenerImpl implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // On gaining focus the icon reflects whether there is text; on losing focus it is
            // always hidden.
            isHasFocus=hasFocus;
            if (isHasFocus) {//控件如果获得焦点
                //输入的字符不少于1个，则显示右侧的删除图标，否则不显示
                boolean isVisible=getText().toString().length()>=1;
                setClearDrawableVisible(isVisible);
            } else {//控件如果失去焦点，则需要隐藏右侧图标
                setClearDrawableVisible(false);
            }
        }
    }

    /**
     * Keeps the left, top and bottom drawables and swaps only the right one. setCompoundDrawables
     * relies on the drawable's existing bounds, which the layout-supplied drawable already has.
     */
    protected void setClearDrawableVisible(boolean isVisible) {
        Drawable rightDrawable;
        if (isVisible) {
            rightDrawable = mRightDrawable;
        } else {
            rightDrawable = null;
        }
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                rightDrawable, getCompoundDrawables()[3]);
    }
    public interface OnDisplayListen{
        void onDisplay(boolean isVisible);
    }
    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit whether or not the field has focus, so typing into an
            // unfocused field can also show the icon.
            String str = getText().toString();//获取实时编辑的内容
            boolean isVisible=str.length()>=1;
            //设置右侧删除图标的显示与隐藏
            setClearDrawableVisible(isVisible);
            if(onDisplayListen!=null){
                onDisplayListen.onDisplay(isVisible);
            }
        }
    }

    //添加了一个摇动的动画
    public void setShakeAnimation(){
        // With 5 cycles over 1000ms, each back-and-forth takes 200ms.
        this.startAnimation(shakeAnimation(5));
    }
    public Animation shakeAnimation(int counts){
        // Moves up to 10px right and 10px down. CycleInterpolator follows a sine wave, so the view
        // swings between -10 and +10 along that diagonal counts times and ends where it started.
        Animation translateAnimation=new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


}
