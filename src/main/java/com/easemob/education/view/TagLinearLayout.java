/*
 * A vertical panel for picking teaching tags. It holds a header with a title and a public close
 * button, then a scroll area with a flow of selected tags above a flow of every tag from the
 * string array, then a confirm button. The live selection is selectTags. setTags only stores
 * trimmed presets, and the initialize methods copy them into selectTags when reset is true before
 * rebuilding a flow. Tapping a clickable tag toggles it and redraws both flows, and confirm hands
 * the comma-joined selection to the listener. Both flows stay empty until an initialize method is
 * called.
 */
package com.easemob.education.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教学标签：上面是已选标签，下面是全部可选标签（R.array.teachTagItem），点可选标签选中/取消，确定时回调以逗号分隔的标签
 */
public class TagLinearLayout extends LinearLayout {

    public interface OnSelectFinishListen {
        void selectFinish(String tags);
    }

    /**
     * This class sets no click listener on close; owners reach it through this public field.
     */
    public ImageView close;
    private FlowGroupView teachConent;
    private FlowGroupView desConent;
    private OnSelectFinishListen onSelectFinishListen;
    private String[] tagArray;
    /**
     * presetTags only feeds selectTags on a reset. selectTags is what is shown as selected and
     * what is returned, and it keeps tags in the order they were added.
     */
    private List<String> presetTags = new ArrayList<>();
    private List<String> selectTags = new ArrayList<>();

    public TagLinearLayout(Context context, OnSelectFinishListen onSelectFinishListen) {
        super(context);
        this.onSelectFinishListen = onSelectFinishListen;
        // The full list is loaded once. A preset tag that is not in this array appears only in the
        // selected flow, never in the full flow.
        tagArray = getResources().getStringArray(R.array.teachTagItem);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.shape_white5));
        int padding = ScreenUtils.dip2px(getContext(), 10);
        setPadding(padding, padding, padding, padding);

        RelativeLayout header = new RelativeLayout(getContext());
        TextView title = new TextView(getContext());
        title.setText("选择教学标签");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleParams);
        close = new ImageView(getContext());
        close.setBackground(getResources().getDrawable(R.drawable.close1));
        close.setContentDescription("关闭");
        int closeSize = ScreenUtils.dip2px(getContext(), 20);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(close, closeParams);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout scrollLayout = new LinearLayout(getContext());
        scrollLayout.setOrientation(VERTICAL);
        scrollView.addView(scrollLayout);
        // Height 0 with weight 1 gives the scroll area whatever space the header and confirm
        // button leave, so the button stays on screen however many tags there are.
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        scrollLayout.addView(createLabel("已选标签"));
        teachConent = new FlowGroupView(getContext());
        scrollLayout.addView(teachConent);
        scrollLayout.addView(createLabel("全部标签"));
        desConent = new FlowGroupView(getContext());
        scrollLayout.addView(desConent);

        TextView sure = new TextView(getContext());
        sure.setText("确定");
        sure.setTextSize(16);
        sure.setTextColor(Color.WHITE);
        sure.setGravity(Gravity.CENTER);
        sure.setBackgroundColor(getResources().getColor(R.color.orange));
        sure.setPadding(padding, padding, padding, padding);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectFinishListen != null) {
                    // An empty selection joins to an empty string and the listener is still
                    // called. A selection [A, B] becomes "A,B".
                    onSelectFinishListen.selectFinish(TextUtils.join(",", selectTags));
                }
            }
        });
        addView(sure, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextSize(14);
        label.setTextColor(getResources().getColor(R.color.gray_dark_dark));
        int padding = ScreenUtils.dip2px(getContext(), 10);
        label.setPadding(0, padding, 0, 0);
        return label;
    }

    /**
     * Selected chips get orange text and an orange border; unselected chips get grey text on
     * white. Each chip has 10dp left and top margins and no right or bottom margin.
     */
    private TextView createTag(final String tag, boolean selected, boolean clickable) {
        TextView textView = new TextView(getContext());
        textView.setText(tag);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dip2px(getContext(), 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(getResources().getColor(selected ? R.color.orange : R.color.gray_dark_dark));
        textView.setBackground(getResources().getDrawable(selected ? R.drawable.shape_orange_border : R.drawable.shape_white5));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, 0, 0);
        textView.setLayoutParams(params);
        // A tap toggles the captured tag string in selectTags, then rebuilds both flows without
        // reset, so presets are not reloaded. The selected flow is always rebuilt non-clickable
        // and the full flow clickable, whatever flags the first build used.
        if (clickable) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectTags.contains(tag)) {
                        selectTags.remove(tag);
                    } else {
                        selectTags.add(tag);
                    }
                    initializeTeacherData(teachConent, false, false);
                    initializeAssistData(desConent, false, true);
                }
            });
        }
        return textView;
    }

    /**
     * 已经选过的标签
     */
    public void setTags(List<String> tags) {
        // Only stores the presets; nothing is shown until an initialize method runs with reset
        // true. Entries are trimmed and blank ones dropped, so [" A", "", "B "] becomes [A, B].
        // Duplicates are kept.
        presetTags.clear();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag.trim())) {
                presetTags.add(tag.trim());
            }
        }
    }

    public ViewGroup getTeachConent() {
        return teachConent;
    }

    public ViewGroup getDesConent() {
        return desConent;
    }

    /**
     * 显示已选标签
     *
     * @param reset     是否重新取setTags给的已选标签
     * @param clickable 点击已选标签是否取消选中
     */
    public void initializeTeacherData(ViewGroup content, boolean reset, boolean clickable) {
        // With reset true, the live selection is thrown away and replaced by the presets. The flow
        // is then emptied and refilled with one selected chip per entry, in selectTags order.
        if (reset) {
            selectTags.clear();
            selectTags.addAll(presetTags);
        }
        content.removeAllViews();
        for (String tag : selectTags) {
            content.addView(createTag(tag, true, clickable));
        }
    }

    /**
     * 显示全部可选标签，已选的高亮
     *
     * @param reset     是否重新取setTags给的已选标签
     * @param clickable 点击标签是否选中/取消
     */
    public void initializeAssistData(ViewGroup content, boolean reset, boolean clickable) {
        // This repeats the reset in initializeTeacherData, so calling both with reset true just
        // reloads the presets twice. Each tag from the array is highlighted when selectTags
        // contains it as an exact string.
        if (reset) {
            selectTags.clear();
            selectTags.addAll(presetTags);
        }
        content.removeAllViews();
        for (String tag : tagArray) {
            content.addView(createTag(tag, selectTags.contains(tag), clickable));
        }
    }
}
