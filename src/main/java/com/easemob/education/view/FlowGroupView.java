/*
 * Lays child views out in rows from left to right, starting a new row when the next child would
 * pass the right padding. onMeasure and onLayout apply the same wrap rule to widths that include
 * margins, so they agree on rows. Children must carry MarginLayoutParams, which the overrides at
 * the end supply. addTextTag builds orange text tags and reports clicks through
 * OnViewReturnListen.
 */
package com.easemob.education.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行
 */
public class FlowGroupView extends ViewGroup {

    /**
     * Read at click time, so a listener set after tags were added still gets their clicks; while
     * it is null, clicks do nothing.
     */
    private OnViewReturnListen onViewReturnListen;

    public interface OnViewReturnListen {
        void onViewResult(String textstring, String idstring);
    }

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnViewResultListen(OnViewReturnListen onViewReturnListen) {
        this.onViewReturnListen = onViewReturnListen;
    }

    /**
     * 添加一个文字标签，点击时回调文字和id
     */
    public void addTextTag(Context context, int index, final String text, final String id) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTag(index);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.orange));
        textView.setBackground(getResources().getDrawable(R.drawable.shape_orange_border));
        textView.setGravity(Gravity.CENTER);
        // 10dp in pixels serves as horizontal padding, half of it as vertical padding, and as the
        // top and left margin that opens the gap between tags.
        int padding = ScreenUtils.dip2px(context, 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, 0, 0);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewReturnListen != null) {
                    onViewReturnListen.onViewResult(text, id);
                }
            }
        });
        addView(textView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, rows never wrap and every child lands on one line.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize;
        int lineWidth = 0, lineHeight = 0, totalHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts the child's margins and this view's padding from
            // the parent spec before measuring the child.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a child wider than the row alone on its own row instead
            // of opening an empty row; with 300 available, children 120 and 200 wide give
            // 120+200=320 > 300, so the second starts row two.
            if (lineWidth + childWidth > maxWidth - getPaddingLeft() - getPaddingRight() && lineWidth > 0) {
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Adds the last row, which the loop never closes; with no visible children this adds 0.
        totalHeight += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Width comes from the final bounds rather than from measuring, so the rows follow the
        // width the parent actually gave.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same rule as onMeasure in absolute x positions: left starts at the left padding, and
            // the left > getPaddingLeft() test keeps an oversized child alone on its row.
            if (left + childWidth > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * These overrides give children added from XML or by addView MarginLayoutParams, which measure
     * and layout both cast to without checking.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
