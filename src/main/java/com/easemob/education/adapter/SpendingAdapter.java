/*
 * Shows money history rows, each with a description, an amount signed by its type, and a time.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseMyGift;

import java.util.Collection;

public class SpendingAdapter extends BaseRecyclerAdapter<ResponseMyGift.HistoryListBean> {
    public SpendingAdapter(RecyclerView recyclerView, Collection<ResponseMyGift.HistoryListBean> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseMyGift.HistoryListBean item, int position, boolean isScrolling) {
        holder.setText(R.id.spendingTitle, item.getDescription());
        if(item.getType()!=null){
            // Type 1 prints + and type 2 prints -; other numbers set no amount text in this call,
            // and a non-numeric type throws NumberFormatException.
            switch (Integer.parseInt(item.getType())){
                case 1:
                    holder.setText(R.id.spendingMoney, "+" + item.getMoney());
                    break;
                case 2:
                    holder.setText(R.id.spendingMoney, "-" + item.getMoney());
                    break;
            }
        }else {
            // A missing type is shown with +.
            holder.setText(R.id.spendingMoney, "+" + item.getMoney());
        }
        holder.setText(R.id.spendingTime, item.getIntime());
    }
}
