/*
 * Full-screen panel that inflates a fixed layout, sizes it to the screen width and height values
 * held by TApplication, and closes its host Activity when the "know" control is tapped.
 */
package com.easemob.education.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.easemob.education.R;
import com.easemob.education.TApplication;

public class BecomeTeacherIngLinearLayout extends LinearLayout implements View.OnClickListener {

    private View view;

    public BecomeTeacherIngLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BecomeTeacherIngLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BecomeTeacherIngLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        // Inflated with a null parent, so the root has no layout params until addView gives it the
        // LinearLayout defaults.
        view = LayoutInflater.from(context).inflate(R.layout.layout_become_teacher_ing_,null);
        addView(view);
        // The cast works because addView assigned LinearLayout.LayoutParams to the child.
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.width = TApplication.getInstance().ScreenWidth;
        layoutParams.height = TApplication.getInstance().ScreenHeigh;
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.know).setOnClickListener(this);
        initData();
    }
    private void initData(){

    }

    /**
     * Assumes the context is an Activity; any other context makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        ((Activity)getContext()).finish();
    }
}
