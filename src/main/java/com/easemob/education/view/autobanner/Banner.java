package com.easemob.education.view.autobanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：可设置是否自动轮播、轮播间隔、是否可以手动拖动，底部圆点指示当前页
 */
public class Banner extends FrameLayout {

    private BannerViewPager viewPager;
    private LinearLayout indicator;
    private List<View> views = new ArrayList<>();
    private boolean handlerMove = true;
    private boolean autoPlay;
    private int delayTime = 3000;
    private Handler handler = new Handler();
    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        super(context);
        initView();
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        viewPager = new BannerViewPager(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                //手指按下时暂停轮播，抬起后继续
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.removeCallbacks(playTask);
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    isAutoPlay(autoPlay);
                }
                return super.dispatchTouchEvent(ev);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return handlerMove && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return handlerMove && super.onTouchEvent(ev);
            }
        };
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(getContext());
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = ScreenUtils.dip2px(getContext(), 8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * 设置轮播的页面
     */
    public void setViews(List<View> list) {
        views = list;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        int size = ScreenUtils.dip2px(getContext(), 6);
        for (int i = 0; views.size() > 1 && i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(dot, dotParams);
        }
        selectIndicator(0);
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? Color.WHITE : 0x80ffffff);
            indicator.getChildAt(i).setBackground(drawable);
        }
    }

    /**
     * 是否可以手动拖动
     */
    public void setHandlerMove(boolean handlerMove) {
        this.handlerMove = handlerMove;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /**
     * 是否自动轮播
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        handler.removeCallbacks(playTask);
        if (autoPlay) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAutoPlay(autoPlay);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
