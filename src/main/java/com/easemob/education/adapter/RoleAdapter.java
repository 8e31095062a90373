/*
 * Lays out seat options as cards, each half the screen width after a 10dp allowance, labels the
 * first as VIP and every other as an auditor seat, and shows the item string as its price. One
 * selectIndex field, set through switchSelectIndex, decides which card shows its icon view and
 * which price and grade the getters return. Tapping a card's rights button asks AlertDialogManager
 * for a VIP dialog, passing the card position stored as the view tag.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.view.ShadeButtomBorde;

import java.util.Collection;
import java.util.List;

public class RoleAdapter extends BaseRecyclerAdapter<String> implements View.OnClickListener {
    List<String>datas;
    public RoleAdapter(RecyclerView recyclerView, Collection<String> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
        // The cast throws ClassCastException unless the caller passes a List; getSelectPrice
        // indexes this reference.
        this.datas=(List<String>)datas;
    }

    @Override
    public void convert(RecyclerHolder holder, String item, int position, boolean isScrolling) {
        RelativeLayout re_role=holder.getView(R.id.re_role);
        ViewGroup.LayoutParams params= re_role.getLayoutParams();
        // If dip2px turns 10dp into 30px, a 1080px screen gives (1080-30)/2 = 525px per card.
        params.width = (TApplication.getInstance().ScreenWidth- ScreenUtils.dip2px(mContext,10))/2;
        re_role.setLayoutParams(params);
        // The label depends only on position, not on the item.
        if(position==0){
            holder.setText(R.id.tv_roleName,"VIP席位");
        }else {
            holder.setText(R.id.tv_roleName,"旁听生席位");
        }
        holder.setText(R.id.tv_roleMoney,"￥"+item);
        ShadeButtomBorde buttom=holder.getView(R.id.rights);
        // onClick reads this position tag back as the dialog's argument.
        buttom.setTag(position);
        buttom.setOnClickListener(this);
        if(position==selectIndex){
            holder.getView(R.id.icon).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.icon).setVisibility(View.GONE);
        }
    }
    /**
     * Defaults to 0, so the first card starts selected.
     */
    private int selectIndex;//选择级别

    public String getSelectPrice(){
        // Null or empty data returns an empty string instead of indexing.
        if(datas==null||datas.size()==0)
            return "";
        return datas.get(selectIndex);
    }

    public void switchSelectIndex(int selectIndex){
        this.selectIndex=selectIndex;
        notifyDataSetChanged();
    }

    public int getSelectGrade(){
        int state = 0;
        // Maps index 0 to grade 1 and index 1 to grade 2; any other index leaves 0.
        switch (selectIndex){
            case 0:
                state= 1;
                break;
            case 1:
                state=2;
                break;
        }
        return state;
    }

    @Override
    public void onClick(View v) {
        AlertDialogManager.getInstance().showVipDialog(mContext,(Integer)v.getTag());
    }
}
