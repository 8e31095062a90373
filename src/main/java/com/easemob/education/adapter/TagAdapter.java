/*
 * Styles a horizontal list of tag strings by cycling through three background drawables and text
 * colors by position.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;

import java.util.Collection;

public class TagAdapter extends BaseRecyclerAdapter<String> {
    public TagAdapter(RecyclerView recyclerView, Collection<String> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
        holder.setText(R.id.tag,item);
        // position%3 repeats the styles, so positions 0, 1, 2, 3 get bq1, bq2, bq3, bq1; every
        // position matches exactly one branch.
        int temp=position%3;
        if(temp==0){
            holder.setTextResource(R.id.tag,mContext.getResources().getDrawable(R.drawable.bq1));
            holder.setTextColor(R.id.tag, R.color.orange);
        }
        else if(temp==1){
            holder.setTextResource(R.id.tag,mContext.getResources().getDrawable(R.drawable.bq2));
            holder.setTextColor(R.id.tag,R.color.purple);
        }
        else if(temp==2){
            holder.setTextResource(R.id.tag,mContext.getResources().getDrawable(R.drawable.bq3));
            holder.setTextColor(R.id.tag,R.color.colorPrimary);
        }
    }
}
