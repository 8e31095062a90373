/*
 * Builds a white bar with one horizontal row of search tabs made from a label array. The active
 * tab gets bold, larger, black text and a visible underline block; every other tab turns gray with
 * its block hidden. initView builds the row through addButtomView and addButtom, then selects the
 * first tab. addButtom fills two parallel lists, one of labels and one of underline containers,
 * whose positions match the label ids; a tap passes that id to an optional listener and then
 * restyles the tabs through setSelectState.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TabButtomSearch extends LinearLayout implements View.OnClickListener {
    private OnTabSearchIndexListen onTabSearchIndexListen;
    private String[] tabItemArry;
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Holds each tab's whole inflated underline layout, so toggling an entry shows or hides the
     * entire block.
     */
    private List<LinearLayout> viewList = new ArrayList<>();

    public TabButtomSearch(Context context) {
        super(context);
    }

    public TabButtomSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButtomSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabSearchListen(OnTabSearchIndexListen onTabSearchIndexListen) {
        this.onTabSearchIndexListen = onTabSearchIndexListen;
    }

    /**
     * A null array leaves the view empty. Otherwise tab 0 starts selected, and afterwards only the
     * visible styling records which tab is selected.
     */
    public void initView(String[] tabItemArry) {
        if (tabItemArry == null) {
            return;
        }
        this.tabItemArry = tabItemArry;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        addButtomView();
        setSelectState(0);
    }

    /**
     * Cells are added to the row before the row joins this view. No layout params are given, so
     * each cell wraps its content and its width follows the label length plus padding.
     */
    public void addButtomView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setPadding(0, ScreenUtils.dip2px(getContext(), 10), 0, ScreenUtils.dip2px(getContext(), 10));//上下间隔10dp
        for (int i = 0; i < tabItemArry.length; i++) {
            addButtom(linearLayout, i);
        }
        addView(linearLayout);
    }

    public void addButtom(LinearLayout linearLayout, int i) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        TextView textView = new TextView(getContext());
        // Adds 15 dp on each side of the label, which also sets the spacing between neighbouring
        // tabs.
        textView.setPadding(ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 0), ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 0));
        textView.setText(tabItemArry[i]);
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setOnClickListener(this);
        // Only the label is clickable here. Its id is its position, which onClick passes on as the
        // tab index.
        textView.setId(i);
        LinearLayout linearLayout1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_shade_buttom_, null);
        // The underline block is a fixed 55 dp wide and centred on the cell's bottom edge,
        // whatever the label's length. It is added before the label, so the label draws above it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 55), LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout1.setLayoutParams(lp);
        relativeLayout.addView(linearLayout1);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin of 5 is in raw pixels, while the bottom margin goes through dip2px.
        lp2.setMargins(0, 5, 0, ScreenUtils.dip2px(getContext(), 0));
        textView.setLayoutParams(lp2);
        relativeLayout.addView(textView);
        linearLayout.addView(relativeLayout);
        textViewList.add(textView);
        viewList.add(linearLayout1);
    }

    /**
     * An index that matches no position leaves every tab deselected, and unlike the class tab bar
     * this one stores no index.
     */
    public void setSelectState(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == index) {
                textViewList.get(i).getPaint().setFakeBoldText(true);//加粗
                textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.black));
                textViewList.get(i).getPaint().setFakeBoldText(true);//加粗
                textViewList.get(i).setTextSize(18);
                viewList.get(i).setVisibility(VISIBLE);
            } else {
                textViewList.get(i).getPaint().setFakeBoldText(false);//不加粗
                textViewList.get(i).setTextColor(getContext().getResources().getColor(R.color.gray_dark_dark));
                textViewList.get(i).getPaint().setFakeBoldText(false);//不加粗
                textViewList.get(i).setTextSize(16);
                viewList.get(i).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The listener, which may be null, is notified before the tabs are restyled.
        if (onTabSearchIndexListen != null) {
            onTabSearchIndexListen.setOnTabSearchIndexListen(v.getId());
        }
        setSelectState(v.getId());
    }

    /**
     * Callback that receives the index of the tapped tab.
     */
    public interface OnTabSearchIndexListen {
        public void setOnTabSearchIndexListen(int index);
    }
}
