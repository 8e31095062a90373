/*
 * Shows a single line of text that scrolls as a marquee without end, whether or not the view has
 * focus. Each constructor applies the marquee settings, and the focus override makes TextView run
 * the marquee as if the view were focused.
 */
package com.easemob.education.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行，不需要焦点也一直滚动
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever instead of stopping after a fixed number of passes.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView animates a marquee only for a focused or selected view, so always reporting focus
     * keeps the text scrolling. Any caller that asks this view whether it has focus is also told
     * true.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
