/*
 * Shows album photos as a three-column grid of square thumbnails with a selection badge on each
 * item. The selection flag lives on each AlbumBean in realDatas. changeSelectState leaves at most
 * one item selected, and selectSate and getSelectBean read that state back by scanning the list in
 * order.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.bean.AlbumBean;
import com.easemob.education.utils.ScreenUtils;

import java.util.Collection;

public class AlbumAdapter extends BaseRecyclerAdapter<AlbumBean> {
    public AlbumAdapter(RecyclerView view, Collection<AlbumBean> datas, int resId) {
        super(view, datas, resId);
    }

    @Override
    public void convert(RecyclerHolder holder, AlbumBean item, int position, boolean isScrolling) {
        // A selected item shows the filled circle with the text "1", and an unselected one shows
        // the bordered circle with empty text.
        holder.setTextResource(R.id.item_select,item.getSelect()? mContext.getResources().getDrawable(R.drawable.circle_black):mContext.getResources().getDrawable(R.drawable.circle_black_border));
        holder.setText(R.id.item_select,item.getSelect()?"1":"");
        ImageView imageView = holder.getView(R.id.item_photo);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

        // Side = (screen width − 20dp) / 3, using integer division. For example, a 1080px screen
        // at density 3 gives 20dp = 60px, so (1080 − 60) / 3 = 340px.
        params.width= (TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,20)))/3; // 自适应宽高
        params.height= (TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,20)))/3; // 自适应宽高
        Glide.with(mContext)
                .load(item.getAlbum_path())
                .placeholder(R.drawable.bg_photo_normal_small)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Stops at the first selected item. It returns false for an empty list.
     */
    public boolean selectSate(){
        int size = realDatas.size();
        for (int i=0;i<size;i++){
            if (realDatas.get(i).getSelect()){
                return true;
            }
        }
        return false;
    }
    /**
     * Flips the flag at position and clears every other flag, so tapping the selected item again
     * deselects it. A position outside the list just clears them all.
     */
    public void changeSelectState(int position){
        int size = realDatas.size();
        for (int i=0;i<size;i++){
            if(i==position){
                realDatas.get(position).setSelect(!realDatas.get(position).getSelect());
            }else {
                realDatas.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Returns the first selected bean, or null when none is selected or the list is empty.
     */
    public AlbumBean getSelectBean(){
        int size = realDatas.size();
        for (int i=0;i<size;i++){
            if (realDatas.get(i).getSelect()){
                return realDatas.get(i);
            }
        }
        return  null;
    }
}
