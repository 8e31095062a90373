/*
 * An EditText whose right compound drawable acts as a clear button. init takes the XML
 * drawableRight, or falls back to R.drawable.close1 sized from the text size, then listens to its
 * own focus and text changes. Both listeners recompute whether the drawable shows, and a touch
 * released over it empties the text.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.easemob.education.R;

/**
 * 带删除图标的输入框，删除图标取自xml的drawableRight（没有时用close1），有焦点且有内容时显示，点击清空
 */
@SuppressLint("AppCompatCustomView")
public class DeletableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mRightDrawable;

    public DeletableEditText(Context context) {
        super(context);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot in the left, top, right, bottom order.
        mRightDrawable = getCompoundDrawables()[2];
        if (mRightDrawable == null) {
            mRightDrawable = getResources().getDrawable(R.drawable.close1);
            // Drawables set through setCompoundDrawables need explicit bounds; 14px text gives a
            // 16px square (16.8 truncated).
            int size = (int) (getTextSize() * 1.2f);
            mRightDrawable.setBounds(0, 0, size, size);
        }
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setClearDrawableVisible(false);
    }

    private void setClearDrawableVisible(boolean isVisible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three drawables are passed back unchanged, so only the right slot toggles.
        setCompoundDrawables(drawables[0], drawables[1], isVisible ? mRightDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit band runs from where the right padding including the drawable begins to where
        // the plain padding begins, which is where the drawable sits; the event still goes on to
        // EditText afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearDrawableVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        setClearDrawableVisible(hasFocus() && s.length() > 0);
    }
}
