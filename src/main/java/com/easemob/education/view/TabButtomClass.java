/*
 * Builds a white, vertical bar that holds one horizontal row of tab cells made from a label array,
 * and marks the selected tab by making its label bold and larger and showing an underline beneath
 * it. initView stores the labels and calls addButtomView, which calls addButtom once per label and
 * then applies the stored selection. addButtom appends each label's TextView and underline to two
 * parallel lists, so list position, view id and tab index all match. A tap reports that id to the
 * registered listener and then restyles the tabs through setSelectState.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TabButtomClass extends LinearLayout implements View.OnClickListener {
    /**
     * Receives the tapped tab's index; if it stays null, clicks only restyle the tabs.
     */
    private OnTabClassIndexListen onTabClassIndexListen;
    private String[] tabItemArry;
    private List<TextView> textViewList = new ArrayList<>();
    private List<ShadeButtom> shadeButtomsList = new ArrayList<>();
    /**
     * Holds the selected tab and starts at 0. setSelectState stores it even when no tabs exist
     * yet, so calling setSelectState before initView picks the tab that is selected once the row
     * is built.
     */
    private int index;

    public TabButtomClass(Context context) {
        super(context);
    }

    public TabButtomClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButtomClass(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabSearchListen(OnTabClassIndexListen onTabClassIndexListen) {
        this.onTabClassIndexListen = onTabClassIndexListen;
    }

    /**
     * A null array leaves the view empty. Each call appends another row and more list entries, so
     * calling it twice gives duplicate tabs.
     */
    public void initView(String[] tabItemArry) {
        if (tabItemArry == null) {
            return;
        }
        this.tabItemArry = tabItemArry;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#ffffff"));
        addButtomView();
    }


    public void addButtomView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(0, ScreenUtils.dip2px(getContext(), 10), 0, ScreenUtils.dip2px(getContext(), 10));//上下间隔10dp
        addView(linearLayout);
        for (int i = 0; i < tabItemArry.length; i++) {
            addButtom(linearLayout, i);
        }
        // Reapplies the stored index now that the lists are filled, for example a
        // setSelectState(1) made before initView.
        setSelectState(index);
    }

    public void addButtom(LinearLayout linearLayout, int i) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // The cell and its label both take the label's array position as id, so onClick gets the
        // tab index whichever one is tapped.
        relativeLayout.setId(i);
        relativeLayout.setOnClickListener(this);
        // Cells join the row only when there are two or three labels. On a 1080 px wide screen,
        // two labels get 1080*3/10 = 324 px each and three get 1080/4 = 270 px each.
        if (tabItemArry.length == 2) {
            LinearLayout.LayoutParams lp = new LayoutParams(ScreenUtils.getScreenWidth(getContext()) * 3 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(relativeLayout, lp);
        }
        if (tabItemArry.length == 3) {
            LinearLayout.LayoutParams lp = new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(relativeLayout, lp);
        }
        TextView textView = new TextView(getContext());
        textView.setText(tabItemArry[i]);
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        textView.setId(i);
        LinearLayout linearLayoutShadeButtom = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_shade_buttom_, null);
        ShadeButtom shadeButtom = (ShadeButtom) linearLayoutShadeButtom.findViewById(R.id.shadeButtomLine);
        // The underline must be detached from its inflated wrapper, because a view that already
        // has a parent cannot be added to another one. It is added before the label, so the label
        // draws on top of it.
        ViewGroup temp = (ViewGroup) shadeButtom.getParent();
        temp.removeView(shadeButtom);
        //添加底部线条
        relativeLayout.addView(shadeButtom);
        //添加文本
        relativeLayout.addView(textView);
        //设置文本位置
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // These params come from the RelativeLayout the label was just added to. The label is
        // centred on the cell's bottom edge with a 5 dp gap, so it sits over the underline.
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, 0, ScreenUtils.dip2px(getContext(), 5));
        textView.setLayoutParams(lp);
        //获取当前字符长度，以此设置线条长度
        Paint pFont = new Paint();
        // These font sizes match the selected sizes in setSelectState (20 for two characters, 17
        // for five, 16 otherwise), so the line is measured against the selected label's size.
        float pixel = 16;
        if (tabItemArry[i].length() == 2) {
            pixel = 20;
        } else if (tabItemArry[i].length() == 5) {
            pixel = 17;
        }
        pFont.setTextSize(pixel);
        float strPixelsWidth = pFont.measureText(tabItemArry[i]);
        RelativeLayout.LayoutParams lpShadeButtom = (RelativeLayout.LayoutParams) shadeButtom.getLayoutParams();
        lpShadeButtom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lpShadeButtom.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The measured width is truncated, 15 is added, and the sum goes through dip2px. For
        // example, a measure of 40.7 gives (int)40.7 + 15 = 55 dp.
        lpShadeButtom.width = ScreenUtils.dip2px(getContext(), (int) strPixelsWidth + 15);
        shadeButtom.setLayoutParams(lpShadeButtom);
        // Both lists grow together, so entry i in each list belongs to the same tab.
        textViewList.add(textView);
        shadeButtomsList.add(shadeButtom);
    }

    /**
     * Walks every tab. The tab at index becomes bold and larger with its underline visible; every
     * other tab becomes plain and smaller with its underline GONE, so the line takes no space. An
     * index that matches no position selects nothing, but it is still stored.
     */
    public void setSelectState(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (i == index) {
                textViewList.get(i).getPaint().setFakeBoldText(true);//加粗
                if (textViewList.get(i).getText().toString().length() == 2) {
                    textViewList.get(i).setTextSize(20);
                } else if (textViewList.get(i).getText().toString().length() == 5) {
                    textViewList.get(i).setTextSize(17);
                } else {
                    textViewList.get(i).setTextSize(16);
                }
                shadeButtomsList.get(i).setVisibility(VISIBLE);
            } else {
                textViewList.get(i).getPaint().setFakeBoldText(false);//不加粗
                if (textViewList.get(i).getText().toString().length() == 2) {
                    textViewList.get(i).setTextSize(18);
                } else if (textViewList.get(i).getText().toString().length() == 5) {
                    textViewList.get(i).setTextSize(16);
                } else {
                    textViewList.get(i).setTextSize(15);
                }
                shadeButtomsList.get(i).setVisibility(GONE);
            }
        }
        this.index = index;
    }

    /**
     * Replaces a label in place and ignores ids at or beyond the tab count. The text size is not
     * recomputed, so the new text keeps the size chosen for the old text length until
     * setSelectState runs again.
     */
    public void changeText(int currentId, String s) {
        if (currentId < textViewList.size()) {
            textViewList.get(currentId).setText(s);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener receives the index before the tabs are restyled.
        if (onTabClassIndexListen != null) {
            onTabClassIndexListen.setOnTabClassIndexListen(v.getId());
        }
        setSelectState(v.getId());
    }

    /**
     * Callback that receives the index of the tapped tab.
     */
    public interface OnTabClassIndexListen {
        public void setOnTabClassIndexListen(int index);
    }
}
