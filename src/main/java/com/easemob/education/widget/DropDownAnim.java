package com.easemob.education.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * 面板展开（down 为 true）或收起的高度动画
 */
public class DropDownAnim extends Animation {

    private LinearLayout view;
    private int targetHeight;
    private boolean down;

    public DropDownAnim(LinearLayout view, int targetHeight, boolean down) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.down = down;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int height = (int) (targetHeight * (down ? interpolatedTime : 1 - interpolatedTime));
        view.getLayoutParams().height = height;
        view.setVisibility(down || height > 0 ? View.VISIBLE : View.GONE);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
