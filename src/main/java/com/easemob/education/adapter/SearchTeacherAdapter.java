/*
 * Binds teacher search results: avatar, name, lessons taught, a follow button whose look depends
 * on whether the teacher has a follow record id, and a nested horizontal list of shortened tags.
 * Follow clicks go to the listener given at construction, which receives the teacher id and the
 * current follow id. Tag strings are split on commas and trimmed, and a fresh TagAdapter is built
 * for each bind.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseSearch;
import com.easemob.education.view.ShadeButtom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchTeacherAdapter extends BaseRecyclerAdapter<ResponseSearch.RowsBean.SearchTeacherListBean> implements View.OnClickListener {
    /**
     * May be null; onClick then does nothing.
     */
    private MoreTeacherAdapter.OnAttentionListen onAttentionListen;
    public SearchTeacherAdapter(RecyclerView recyclerView, Collection<ResponseSearch.RowsBean.SearchTeacherListBean> datas, int itemLayoutId,MoreTeacherAdapter.OnAttentionListen onAttentionListen) {
        super(recyclerView, datas, itemLayoutId);
        this.onAttentionListen=onAttentionListen;
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseSearch.RowsBean.SearchTeacherListBean item, int position, boolean isScrolling) {
        holder.setHeadImageResource(R.id.search_teacherbg_bg,"http://media.example/uds/upload/"+item.getHeadimg());
        holder.setText(R.id.tv_tName,item.getName());
        // A null count shows 0 instead of the text null that string concatenation would produce.
        if(item.getTiDoitLessions()!=null){
            holder.setText(R.id.tv_doCourse,"已授"+item.getTiDoitLessions()+"课时");
        }
        else {
            holder.setText(R.id.tv_doCourse,"已授0课时");
        }
        //更改关注状态布局
        ShadeButtom attentionState=holder.getView(R.id.attentionState);
        // A non-empty twdId counts as followed (background 3, 已关注); null or empty gives background
        // 1 and +关注.
        if(item.getTwdId()!=null&&(!item.getTwdId().equals(""))){
            holder.setShadeText(R.id.attentionState,"已关注");
            attentionState.changeBacground(3);
            attentionState.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        else {
            holder.setShadeText(R.id.attentionState,"+关注");
            attentionState.changeBacground(1);
            attentionState.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The position tag lets onClick find the item again.
        attentionState.setTag(position);
        attentionState.setOnClickListener(this);
        //标签
        RecyclerView tagrecycle= holder.getView(R.id.rv_tag);
        // Without tags the nested adapter is cleared, so a recycled row does not keep another
        // teacher's tags.
        if(item!=null&&item.getTags()!=null&&!item.getTags().equals("")){
            initAdapter(tagrecycle,item.getTags());
        }else {
            tagrecycle.setAdapter(null);
        }
    }

    private void initAdapter(RecyclerView recycle,String tag){
        if(tag!=null){
            String tags[]= tag.split(",");
            List<String> tagList=new ArrayList<>();
            for(int i=0;i<tags.length;i++){
                // Tags longer than four characters keep their first four plus an asterisk; 少儿英语启蒙
                // becomes 少儿英语*.
                if(tags[i].length()>4) {
                    tagList.add(tags[i].substring(0,4)+"*");
                }else {
                    tagList.add(tags[i]);
                }
            }
            // A new horizontal layout manager and TagAdapter are created on every bind, because
            // each row has its own tags.
            LinearLayoutManager layoutManager= new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycle.setLayoutManager(layoutManager);
            TagAdapter tagAdapter= new TagAdapter(recycle, tagList, R.layout.item_tag_small_);
            tagAdapter.setOnItemClickListener(null);
            recycle.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(onAttentionListen!=null){
            // Both ids come from the item at the tapped row's tagged position, via
            // BaseRecyclerAdapter's getItem.
            onAttentionListen.onAttention(getItem((Integer) v.getTag()).getId(),getItem((Integer) v.getTag()).getTwdId());
        }
    }
}
