/*
 * A SwipeRefreshLayout with two stored flags: whether loading more is allowed, true by default,
 * and whether data is loading. Callers set them through setLoad_More and setLoading, and refresh
 * behaviour is inherited unchanged.
 */
package com.easemob.education.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新布局，带上拉加载开关和加载状态（页面都关闭了上拉加载，只用下拉刷新）
 */
public class RefreshLayout extends SwipeRefreshLayout {

    //是否可以上拉加载更多
    private boolean isLoadMore = true;
    //是否正在加载数据
    private boolean isLoading;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoad_More(boolean loadMore) {
        this.isLoadMore = loadMore;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }
}
