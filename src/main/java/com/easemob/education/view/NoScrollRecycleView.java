/*
 * A RecyclerView meant to sit inside a ScrollView. It hands nested scrolling to the parent and
 * measures itself tall enough to lay out every item, so the outer view does all of the scrolling.
 */
package com.easemob.education.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 不滚动的RecyclerView：高度撑开显示全部条目，放在ScrollView里用
 */
public class NoScrollRecycleView extends RecyclerView {

    public NoScrollRecycleView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The caller's height spec is ignored. An AT_MOST spec with a huge limit lets the layout
        // manager size the list to its full content height. Shifting by 2 keeps the size within
        // the 30 bits that MeasureSpec leaves for it.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
