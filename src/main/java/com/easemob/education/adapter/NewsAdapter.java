/*
 * Fills one list row per news entry, with the title and icon chosen by the entry's numeric type
 * and the content and time taken from the first item of the entry's list.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseNews;

import java.util.Collection;

public class NewsAdapter extends BaseRecyclerAdapter<ResponseNews.NewsEntity> {

    public NewsAdapter(RecyclerView mRecyclerView, Collection<ResponseNews.NewsEntity> datas, int itemLayoutId) {
        super(mRecyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseNews.NewsEntity bean, int position, boolean isScrolling) {

        if(bean.getType() != null){
            // The type is a numeric string, so "2" selects the learning-reminder title and icon; a
            // non-numeric string makes parseInt throw NumberFormatException, and values other than
            // 1, 2 or 3 set neither field.
            switch (Integer.parseInt(bean.getType())){
                case 1:
                    holder.setText(R.id.newsTitle, "系统通知");
                    holder.setImageResource(R.id.newsIcon, mContext.getResources().getDrawable(R.drawable.xitong));
                    break;
                case 2:
                    holder.setText(R.id.newsTitle, "学习提醒");
                    holder.setImageResource(R.id.newsIcon, mContext.getResources().getDrawable(R.drawable.xuexi));
                    break;
                case 3:
                    holder.setText(R.id.newsTitle, "活动提醒");
                    holder.setImageResource(R.id.newsIcon, mContext.getResources().getDrawable(R.drawable.huodong));
                    break;
            }
        }
        // Only the first list item is shown, and an empty list leaves the content and time views
        // untouched.
        if(bean.getList().size() != 0){
            holder.setText(R.id.newsContent, bean.getList().get(0).getContent());
            holder.setText(R.id.newsTime, bean.getList().get(0).getSnTime());

        }
    }
}
