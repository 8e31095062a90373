/*
 * Extends ScrollView so that one listener, set through initView, is told about every change of
 * scroll position together with the previous position. While no listener is set, the view scrolls
 * like a plain ScrollView.
 */
package com.easemob.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的ScrollView
 */
public class MeasureScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public MeasureScrollView(Context context) {
        super(context);
    }

    public MeasureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasureScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    public void initView(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so ScrollView finishes its own handling before the listener receives
        // the new and old offsets in pixels.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
