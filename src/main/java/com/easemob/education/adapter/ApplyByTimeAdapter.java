/*
 * Lists a course's time slots as toggle buttons with one selectable row. setSelect stores or
 * clears the index and redraws, convert highlights the matching position, and getSelectId reports
 * the chosen slot's id.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.view.ShadeButtom;

import java.util.Collection;

public class ApplyByTimeAdapter extends BaseRecyclerAdapter<ResponseCourseDetail.TimesListBean> {
    /**
     * Index of the selected slot, where -1 means none.
     */
    private  int defaultIndex=-1;
    public ApplyByTimeAdapter(RecyclerView view, Collection<ResponseCourseDetail.TimesListBean> datas, int resId) {
        super(view, datas, resId);
    }

    /**
     * Calling with the already selected index deselects it. Any other index becomes the selection.
     */
    public void setSelect(int index){
        if (defaultIndex== index){
            defaultIndex=-1;
        }else {
            defaultIndex=index;
        }
        notifyDataSetChanged();
    }
    /**
     * Yields null when no slot is selected.
     */
    public String getSelectId(){
        if (defaultIndex==-1){
            return  null;
        }else {
            return getItem(defaultIndex).getId();
        }
    }
        @Override
        public void convert(RecyclerHolder holder, ResponseCourseDetail.TimesListBean bean, int position, boolean isScrollIng) {
            // The label is the slot's begin and end values joined by "-". Background style 1 with
            // white text marks the selection, and style 2 with black text marks the rest.
            holder.setShadeText(R.id.tv_content, bean.getCtiBegin()+"-"+bean.getCtiEnd() );
            if (position==defaultIndex){
                ((ShadeButtom)holder.getView(R.id.tv_content)).changeBacground(1);
                ((ShadeButtom)holder.getView(R.id.tv_content)).setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                ((ShadeButtom)holder.getView(R.id.tv_content)).changeBacground(2);
                ((ShadeButtom)holder.getView(R.id.tv_content)).setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
}
