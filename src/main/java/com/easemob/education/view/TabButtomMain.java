/*
 * Builds a bottom tab bar: a white vertical strip with a 2-pixel gray divider above a horizontal
 * row of equal-width text tabs, each showing an icon above its label. Labels come from the
 * tabItems string array, and icons for the plain and selected states come from two parallel
 * drawable arrays indexed by tab position. A click reports the tab's index to an optional
 * listener, then restyles the tabs so only the clicked one shows its selected icon, bold text and
 * black color. Tab 0 starts selected.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.TApplication;

import java.util.ArrayList;
import java.util.List;

public class TabButtomMain extends LinearLayout implements View.OnClickListener {
    private OnTabMainIndexListen onTabMainIndexListen;
    /**
     * Each tab index i reads inCons[i] and inConsSel[i], so both icon arrays need at least as many
     * entries as this label array.
     */
    private String[] tabItemArry = TApplication.getInstance().getResources().getStringArray(R.array.tabItems);
    private int[] inCons = {R.drawable.sy_unpress, R.drawable.kcb_unpress, R.drawable.wd_unpress};
    private int[] inConsSel = {R.drawable.sy_press, R.drawable.kcb_press, R.drawable.wd_press};
    /**
     * Holds the tab views in index order, so position i here matches position i in the icon
     * arrays.
     */
    private List<TextView> viewList = new ArrayList<>();

    public TabButtomMain(Context context) {
        super(context);
        initView();
    }

    public TabButtomMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabButtomMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnTabMainListen(OnTabMainIndexListen onTabMainIndexListen) {
        this.onTabMainIndexListen = onTabMainIndexListen;
    }

    private void initView() {
        // Vertical orientation puts the divider view above the tab row.
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        View view = new View(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        view.setLayoutParams(lp);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.gray_title_line));
        addView(view);
        addButtomView();
        // Runs after the tabs exist; called earlier, the loop would find an empty list and
        // highlight nothing.
        setSelectState(0);
    }

    public void addButtomView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabItemArry.length; i++) {
            addButtom(linearLayout, i);
        }
        addView(linearLayout);
    }

    public void addButtom(LinearLayout linearLayout, int i) {
        TextView textView = new TextView(getContext());
        Drawable icon = getContext().getResources().getDrawable(inCons[i]);
        // setCompoundDrawables draws the drawable only within bounds already set on it, so the
        // size is fixed here from its minimum dimensions.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(null, icon, null, null);// 传入的是一个drawable 对象。
        textView.setCompoundDrawablePadding(10);
        textView.setPadding(0, 10, 0, 10);
        textView.setText(tabItemArry[i]);
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setOnClickListener(this);
        // The view id doubles as the tab index that onClick reads back, so the third tab gets id
        // 2.
        textView.setId(i);
        // Zero width with weight 1 splits the row evenly, giving each of three tabs a third.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        textView.setLayoutParams(lp);
        linearLayout.addView(textView);
        viewList.add(textView);
    }

    /**
     * Restyles every tab, not just the changed ones; an index outside 0 to size-1 leaves all tabs
     * in the plain state.
     */
    public void setSelectState(int index) {
        for (int i = 0; i < viewList.size(); i++) {
            if (i == index) {
                Drawable icon = getContext().getResources().getDrawable(inConsSel[i]);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                viewList.get(i).getPaint().setFakeBoldText(true);//加粗
                viewList.get(i).setCompoundDrawables(null, icon, null, null);// 传入的是一个drawable 对象。
                viewList.get(i).setCompoundDrawablePadding(10);
                viewList.get(i).setTextColor(getContext().getResources().getColor(R.color.black));
            } else {
                Drawable icon = getContext().getResources().getDrawable(inCons[i]);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                viewList.get(i).getPaint().setFakeBoldText(false);//不加粗
                viewList.get(i).setCompoundDrawables(null, icon, null, null);// 传入的是一个drawable 对象。
                viewList.get(i).setCompoundDrawablePadding(10);
                viewList.get(i).setTextColor(getContext().getResources().getColor(R.color.gray_dark_dark_dark));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The listener hears the index before the restyle, and a null listener just skips the
        // callback.
        if (onTabMainIndexListen != null) {
            onTabMainIndexListen.setOnTabMainIndexListen(v.getId());
        }
        setSelectState(v.getId());
    }

    /**
     * Receives the zero-based index of the clicked tab.
     */
    public interface OnTabMainIndexListen {
        public void setOnTabMainIndexListen(int index);
    }
}
