/*
 * Lists saved search strings, each with a delete control. The control removes the stored entry by
 * its content through SearchManager, then reloads the whole list from storage and shows a toast.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.db.bean.SearchEntity;
import com.easemob.education.db.util.SearchManager;

import java.util.Collection;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchEntity> {
    public SearchHistoryAdapter(RecyclerView recyclerView, Collection<SearchEntity> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final SearchEntity item, int position, boolean isScrolling) {
        holder.setText(R.id.search_content,item.getSearch_content());
        holder.getView(R.id.search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchManager.getInstance(mContext).deletByContent(item.getSearch_content());
                // Reloading everything from storage, rather than removing one row, keeps realDatas
                // (from BaseRecyclerAdapter) equal to what SearchManager holds.
                realDatas.clear();
                realDatas.addAll(SearchManager.getInstance(mContext).getAll());
                notifyDataSetChanged();
                Toast.makeText(mContext,"删除成功",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
