/*
 * Horizontally scrolling row of tag tabs built from a list of HomeTagBean names, with one tab
 * highlighted. refreshItems replaces the list and rebuilds all tabs. Each tab is a RelativeLayout
 * whose child 0 is an underline shade and child 1 the label, and later code finds them by those
 * positions. A tap restyles the labels, calls selectTab to scroll, show the tapped tab's shade and
 * record its index, then reports the index to the SwitchListen if one is set.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseTags;
import com.easemob.education.utils.ScreenUtils;

import java.util.List;

/**
 * 频道切换的自定义HorizontalScrollView
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private Context context;
    /** 每个Item的宽度 **/
    private int mItemWidth;
    /** 自定义HorizontalScrollView的子LinearLayout  **/
    private LinearLayout mRadioGroup_content;
    /** HorizontalScrollView中的数据集合 **/
    private List<ResponseTags.HomeTagBean> userChannelList;
    /** HorizontalScrollView中的被选中的index  **/
    private int columnSelectIndex = 0;

    /**
     * Receives the index of a tapped tab.
     */
    public interface SwitchListen{
        void OnSwitchListen(int position);
    }
    /**
     * Optional; when null, taps still restyle and scroll but report nothing.
     */
    private SwitchListen switchListen;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }
    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    /**
     * Called by every constructor.
     */
    public void initView(Context context){
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(getResources().getColor(R.color.white));
        setPadding(ScreenUtils.dip2px(getContext(),5),0,0,0);
        // E.g. a 1080-pixel-wide screen gives 216-pixel tabs before margins, so about five fit
        // before scrolling is needed.
        mItemWidth = ScreenUtils.getScreenWidth(context) / 5;// 一个Item宽度为屏幕的1/5
        // The single direct child a HorizontalScrollView allows; all tabs go into it.
        mRadioGroup_content = new LinearLayout(getContext());
        addView(mRadioGroup_content);
    }

    public List<ResponseTags.HomeTagBean> getItems() {
        return userChannelList;
    }

    /**
     * 设置频道数据集合
     * @param localArrayList
     */
    public void refreshItems(List<ResponseTags.HomeTagBean> localArrayList){
        // Stores the caller's list reference, which getItems returns unchanged.
        this.userChannelList = localArrayList;
        initTabColumn();
    }

    /**
     * 初始化导航栏目
     */
    private void initTabColumn() {
        // Clearing first lets refreshItems run repeatedly without duplicating tabs.
        mRadioGroup_content.removeAllViews();
        mRadioGroup_content.setOrientation(LinearLayout.HORIZONTAL);
        int count =  userChannelList.size();
        for (int i = 0; i < count; i++) {
            RelativeLayout layout = new RelativeLayout(getContext());
            layout.setGravity(RelativeLayout.CENTER_HORIZONTAL);
            // The view id is the tab index, which the click handler and selectTab use as the
            // position, e.g. the third tab has id 2.
            layout.setId(i);
            Paint paint = new Paint();
            paint.setTextSize(20);
            float measureText = paint.measureText(userChannelList.get(i).getName());
            // Added before the label, so it is child 0, the index selectTab reads.
            LinearLayout layout1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_shade_buttom_, null);
            layout1.setPadding(0,0,0,12);
            // The text width is measured at raw paint size 20, then measureText + 10 goes through
            // dip2px to size the underline, e.g. a width of 40 becomes 50 dp in pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(getContext(),measureText + 10),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layout1.setLayoutParams(layoutParams);
            layout.addView(layout1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(5, 0, 5, 0);
            TextView columnTextView = new TextView(getContext());
            columnTextView.setTextSize(16);
            columnTextView.setGravity(Gravity.CENTER);
            columnTextView.setPadding(5,5,5,0);
            columnTextView.setText(userChannelList.get(i).getName());
            columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // Only the label's selected state is set here; bold text, size 18 and shade visibility
            // are changed only by a tap or selectTab.
            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restyles the labels directly; selectTab then applies the same styling again
                    // and also toggles the shades.
                    for (int i = 0;i < mRadioGroup_content.getChildCount();i++) {
                        RelativeLayout localView = (RelativeLayout) mRadioGroup_content.getChildAt(i);
                        TextView localTextView = (TextView) localView.getChildAt(1);
                        if (localView != view) {
                            localTextView.setSelected(false);
                            localTextView.getPaint().setFakeBoldText(false);
                            localTextView.setTextSize(16);
                        } else {
                            localTextView.setSelected(true);
                            localTextView.getPaint().setFakeBoldText(true);
                            localTextView.setTextSize(18);
                        }
                    }
                    // view.getId() is the tab index assigned when the tab was built.
                    selectTab(view.getId());
                    if (switchListen != null){
                        switchListen.OnSwitchListen(view.getId());
                    }

                }
            });
            layout.addView(columnTextView,new  RelativeLayout.LayoutParams(  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Inserted at index i, so child order matches list order and the view id.
            mRadioGroup_content.addView(layout, i,params);
        }

    }

    /**
     * 选择的Column里面的Tab
     */
    public void selectTab(int tab_postion) {
        // Recorded so a later rebuild in refreshItems marks the same index as selected.
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            RelativeLayout checkView = (RelativeLayout) mRadioGroup_content
                    .getChildAt(tab_postion);
            int width = checkView.getMeasuredWidth();
            int l = checkView.getLeft();
            // Offset that centers the tab on screen, e.g. left 600, width 200 and screen 1080 give
            // 600 + 100 - 540 = 160; smoothScrollTo clamps a negative target to zero.
            int x = l + width / 2 - ScreenUtils.getScreenWidth(getContext()) / 2;
            smoothScrollTo(x, 0);
        }

        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            RelativeLayout checkView = (RelativeLayout) mRadioGroup_content.getChildAt(j);
            // Relies on the child order set in initTabColumn: 0 is the shade, 1 the label.
            LinearLayout shade = (LinearLayout) checkView.getChildAt(0);
            TextView localTextView = (TextView) checkView.getChildAt(1);
            if (j == tab_postion) {
                shade.setVisibility(VISIBLE);
            }else {
                shade.setVisibility(GONE);
            }
            if (j == tab_postion) {
                localTextView.getPaint().setFakeBoldText(true);
                localTextView.setTextSize(18);
            }else {
                localTextView.getPaint().setFakeBoldText(false);
                localTextView.setTextSize(16);
            }
            localTextView.setSelected(j == tab_postion);
        }
    }

    public void setSwitchListen(SwitchListen switchListen){
        this.switchListen = switchListen;
    }
}
