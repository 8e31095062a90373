/*
 * A white title bar with left, centre and right single-line TextViews and a thin bottom divider,
 * all built in code by initView, which every constructor calls. Callers fill a slot with text or
 * an icon through setTitleContent, and the slot's TextView is picked by Location. Clicks on the
 * left and right slots go through onClick to the one registered OnClickByTitileAction; the centre
 * slot has no click handling. When the parent does not fix the height, onMeasure forces it to
 * 45dp.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

/**
 * 通用标题栏：左、中、右三个位置，左右可点击
 */
public class CommomTitleView extends RelativeLayout implements View.OnClickListener {

    public enum Location {
        LEFT, MIDDLE, RIGHT
    }

    public interface OnClickByTitileAction {
        void onClickLeft(View v);

        void onClickRight(View v);
    }

    private TextView leftView;
    private TextView middleView;
    private TextView rightView;
    private OnClickByTitileAction onClickByTitileAction;

    public CommomTitleView(Context context) {
        super(context);
        initView();
    }

    public CommomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CommomTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Children are added in the order left, middle, right, then the divider. The 14/18/14 sp sizes
     * make the centre title the largest, and its bold comes from fake-bold on the paint, not from
     * a typeface.
     */
    private void initView() {
        setBackgroundColor(Color.WHITE);
        leftView = addTitleView(RelativeLayout.ALIGN_PARENT_LEFT, 14);
        middleView = addTitleView(RelativeLayout.CENTER_IN_PARENT, 18);
        middleView.getPaint().setFakeBoldText(true);
        rightView = addTitleView(RelativeLayout.ALIGN_PARENT_RIGHT, 14);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        //底部分割线
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.gray_title_line));
        // The divider is 2 raw pixels high, not dp, and spans the full width along the bottom
        // edge.
        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(line, lineParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度没有指定时固定45dp
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Both AT_MOST and UNSPECIFIED parent modes are replaced, so wrap_content or a maximum
            // height still gives exactly 45dp. Only an EXACTLY height from the parent passes
            // through unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils.dip2px(getContext(), 45), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Makes a centred, single-line, black TextView, anchors it with the given rule plus vertical
     * centring, and adds it to this layout before returning it. padding / 2 is integer division,
     * so an odd pixel value rounds down: for example, 45px sides give 22px top and bottom.
     */
    private TextView addTitleView(int rule, int textSize) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(textSize);
        textView.setTextColor(getResources().getColor(R.color.black));
        int padding = ScreenUtils.dip2px(getContext(), 15);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(textView, params);
        return textView;
    }

    /**
     * With this enum, any location other than LEFT or RIGHT is MIDDLE, so the default branch
     * returns the centre view.
     */
    private TextView getView(Location location) {
        switch (location) {
            case LEFT:
                return leftView;
            case RIGHT:
                return rightView;
            default:
                return middleView;
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are first
     * set to the drawable's minimum size and the drawable goes to the left of the text. When the
     * text is null or empty, the fallback looks up a string resource in this app's package whose
     * entry name equals the drawable's, so such a string must exist.
     */
    public void setTitleContent(Location location, int resId, String text) {
        TextView textView = getView(location);
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        if (text == null || text.isEmpty()) {
            //只有图标的按钮：替身图标只是色块，显示与图标同名的文字
            text = getResources().getString(getResources().getIdentifier(getResources().getResourceEntryName(resId), "string", getContext().getPackageName()));
        }
        // The 10px gap between icon and text is dropped only while the final text is still empty,
        // so an icon with no text keeps no trailing gap.
        textView.setCompoundDrawablePadding(text == null || text.isEmpty() ? 0 : 10);
        textView.setText(text);
    }

    /**
     * Clears any icon left by the drawable overload, so a slot switched back to plain text shows
     * no old image.
     */
    public void setTitleContent(Location location, String text) {
        TextView textView = getView(location);
        textView.setCompoundDrawables(null, null, null, null);
        textView.setText(text);
    }

    public void setTitleTextColor(Location location, int color) {
        getView(location).setTextColor(color);
    }

    public TextView getRightView() {
        return rightView;
    }

    public void setOnClickByTitileAction(OnClickByTitileAction onClickByTitileAction) {
        this.onClickByTitileAction = onClickByTitileAction;
    }

    /**
     * The clicked view is matched by identity, and clicks are ignored until a listener is set. The
     * centre view never gets this click listener, so it never reaches here.
     */
    @Override
    public void onClick(View v) {
        if (onClickByTitileAction == null) {
            return;
        }
        if (v == leftView) {
            onClickByTitileAction.onClickLeft(v);
        } else if (v == rightView) {
            onClickByTitileAction.onClickRight(v);
        }
    }
}
