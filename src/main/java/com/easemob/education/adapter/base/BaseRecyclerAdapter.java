/*
 * Generic RecyclerView adapter that inflates one item layout for every row and leaves filling each
 * row to a subclass's convert. The constructor adds a scroll listener to the same RecyclerView, so
 * convert learns whether the list is moving. onBindViewHolder takes the row's item from the data
 * list and passes it to convert with that flag. When a click listener is set, it is attached to
 * each row as the row is bound.
 */
package com.easemob.education.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView通用适配器：子类只需在convert中填充每一项
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {
    protected Context mContext;
    /**
     * The caller's collection is kept, not copied, so the caller's later changes show up only
     * after a notify call on this adapter. A null collection becomes a new empty list.
     */
    protected List<T> realDatas;//与调用方共用同一个列表
    private final int mItemLayoutId;
    private boolean isScrolling;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public BaseRecyclerAdapter(RecyclerView recyclerView, Collection<T> datas, int itemLayoutId) {
        this.mContext = recyclerView.getContext();
        this.realDatas = datas == null ? new ArrayList<T>() : (List<T>) datas;
        this.mItemLayoutId = itemLayoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Both dragging and settling count as scrolling. The flag only reaches convert at
                // the next bind; rows already on screen are not told.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    /**
     * 填充一项
     *
     * @param isScrolling 列表是否正在滚动
     */
    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        final T item = realDatas.get(position);
        // Rows bound before setOnItemClickListener was called keep no click handler until they are
        // bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both item and position are the values captured at bind time, not looked up
                    // again at click time.
                    listener.onItemClick(v, item, position);
                }
            });
        }
        convert(holder, item, position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    public T getItem(int position) {
        return realDatas.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
