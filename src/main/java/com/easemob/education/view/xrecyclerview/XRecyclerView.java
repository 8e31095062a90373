package com.easemob.education.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.easemob.education.utils.ScreenUtils;

/**
 * 可以下拉刷新、滑到底部加载更多的RecyclerView
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * 刷新或加载完成
     */
    public void refreshComplete() {
        isLoadingData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canScrollVertically(-1)) {
                    downY = -1;
                } else if (downY == -1) {
                    downY = ev.getRawY();
                } else if (pullRefreshEnabled) {
                    //在顶部往下拉，跟着手指下移一点
                    setTranslationY(Math.max(0, ev.getRawY() - downY) / 3);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = getTranslationY() > ScreenUtils.dip2px(getContext(), 30);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                setTranslationY(0);
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && mLoadingListener != null
                && !isLoadingData && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                isLoadingData = true;
                mLoadingListener.onLoadMore();
            }
        }
    }
}
