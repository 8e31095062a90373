/*
 * Builds a vertical card of membership items from two parallel string arrays, with a close icon
 * above a scrollable list. The layout is built inside the constructor: the arrays are filled by
 * field initializers before initView runs, and initView adds the padded card, whose header row
 * holds the close icon and whose ScrollView holds one row per item. The role argument picks which
 * items appear. Callers reach the close icon through getDeleteView, which is set once the
 * constructor returns, to attach their own dismiss behaviour.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.utils.ScreenUtils;

public class VipLinearLayout extends LinearLayout {
    /**
     * Item titles; index i here pairs with index i in vipContentArray, so that array needs at
     * least as many entries as this one.
     */
    private String[] vipArray = TApplication.getInstance().getResources().getStringArray(R.array.vipTitleItem);
    private String[] vipContentArray = TApplication.getInstance().getResources().getStringArray(R.array.vipContentItem);
    private ImageView delete;

    public VipLinearLayout(Context context,int role) {
        super(context);
        initView(role);
    }

    /**
     * Views inflated from XML get role 0, which lists every item.
     */
    public VipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(0);
    }

    public VipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(0);
    }

    private void initView(int role) {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10));
        addChildView(role);
    }

    /**
     * Builds the nesting outer padding, then white card, then header row and ScrollView, then
     * scrollLayout holding the item rows and separators.
     */
    private void addChildView(int role) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_white5));
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
        relativeLayout.setPadding(0, ScreenUtils.dip2px(getContext(), 15), 0, ScreenUtils.dip2px(getContext(), 10));
        delete = new ImageView(getContext());
        delete.setBackground(getResources().getDrawable(R.drawable.close1));
        delete.setContentDescription("关闭");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.width = ScreenUtils.dip2px(getContext(), 20);
        params.height = ScreenUtils.dip2px(getContext(), 20);
        params.setMargins(0, 0, ScreenUtils.dip2px(getContext(), 10), 0);
        relativeLayout.addView(delete, params);

        linearLayout.addView(relativeLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(getContext());
        // Zero height with weight 1 lets the ScrollView take whatever card height is left below
        // the header, so long lists scroll instead of pushing the card taller.
        linearLayout.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout scrollLayout = new LinearLayout(getContext());
        scrollLayout.setOrientation(VERTICAL);
        scrollView.addView(scrollLayout);

        // role 1 lists only the last three items
        int vipStart = 0;
        // Any role other than 1 keeps vipStart at 0 and shows every item; with five titles, role 1
        // starts at index 2 and shows items 2 to 4. Role 1 needs at least three titles, since
        // fewer gives a negative start index.
        switch (role) {
            case 1:
                vipStart = (vipArray.length - 3);
                break;
        }

        for (int i = vipStart; i < vipArray.length; i++) {
            LinearLayout vipLayout = new LinearLayout(getContext());
            vipLayout.setOrientation(HORIZONTAL);
            vipLayout.setPadding(ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10));

            TextView vip = new TextView(getContext());
            vip.setTextColor(Color.BLACK);
            vip.setBackground(getResources().getDrawable(R.drawable.vip));
            vip.setGravity(Gravity.CENTER);
            vip.setPadding(ScreenUtils.dip2px(getContext(), 8), ScreenUtils.dip2px(getContext(), 3), ScreenUtils.dip2px(getContext(), 8), ScreenUtils.dip2px(getContext(), 3));
            // The badge must be added before its layout params are read, because addView without
            // params gives it default LinearLayout.LayoutParams, which the cast below relies on.
            vipLayout.addView(vip);
            LinearLayout.LayoutParams vipParams = (LinearLayout.LayoutParams) vip.getLayoutParams();
            vipParams.width = ScreenUtils.dip2px(getContext(), 30);
            vipParams.height = ScreenUtils.dip2px(getContext(), 30);
            vipParams.setMargins(0, 0, ScreenUtils.dip2px(getContext(), 10), 0);
            vip.setLayoutParams(vipParams);

            LinearLayout contentLayout = new LinearLayout(getContext());
            contentLayout.setOrientation(VERTICAL);

            TextView title = new TextView(getContext());
            title.setTextColor(Color.BLACK);
            title.setTextSize(16);
            title.setText(vipArray[i]);
            contentLayout.addView(title);

            TextView content = new TextView(getContext());
            content.setTextSize(14);
            content.setText(vipContentArray[i]);
            contentLayout.addView(content);

            // Zero width with weight 1 gives the title and content column all the row width left
            // after the 30dp badge and its 10dp margin.
            vipLayout.addView(contentLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            scrollLayout.addView(vipLayout);

            // Only the last row skips the gray divider. Every other row gets a 1dp line whose 50dp
            // left margin equals the row's 10dp padding plus the 30dp badge plus its 10dp margin,
            // so the line starts under the text rather than the badge.
            if (i != vipArray.length - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.gray_title_line));
                scrollLayout.addView(line);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                lineParams.height = ScreenUtils.dip2px(getContext(), 1);
                lineParams.setMargins(ScreenUtils.dip2px(getContext(), 50), 0, ScreenUtils.dip2px(getContext(), 10), 0);
                line.setLayoutParams(lineParams);
            }else {
                // Below the final row, a 60dp white spacer with a 10dp bottom margin replaces the
                // divider and leaves empty space at the end of the scrolled list.
                View line = new View(getContext());
                line.setBackgroundColor(Color.WHITE);
                scrollLayout.addView(line);
                LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                lineParams.height = ScreenUtils.dip2px(getContext(), 60);
                lineParams.setMargins(0, 0, 0, ScreenUtils.dip2px(getContext(), 10));
                line.setLayoutParams(lineParams);
            }
        }
    }

    /**
     * Returns the close icon created during construction; this view attaches no click handling to
     * it.
     */
    public ImageView getDeleteView() {
        return delete;
    }
}
