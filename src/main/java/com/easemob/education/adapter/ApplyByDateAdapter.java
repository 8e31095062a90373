/*
 * Lists a course's class days as toggle buttons and tracks a single selected index. setSelect
 * updates that index and redraws, convert paints the chosen row white-on-filled and the others
 * black. getSelectId turns the index into the item's id. The day numbers from each bean are
 * converted to Chinese weekday characters for the label.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.view.ShadeButtom;

import java.util.Collection;

public class ApplyByDateAdapter extends BaseRecyclerAdapter<ResponseCourseDetail.ClassesListBean> {
/**
 * Position of the selected row, where -1 means nothing is selected.
 */
private int defaultIndex=-1;
    public ApplyByDateAdapter(RecyclerView view, Collection<ResponseCourseDetail.ClassesListBean> datas, int resId) {
        super(view, datas, resId);
    }
/**
 * Selecting the current index again clears the selection, and any other index replaces it.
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
     * Returns null when nothing is selected, otherwise the id of the item at the stored position.
     */
    public String getSelectId(){
        if (defaultIndex==-1){
            return  null;
        }else {
            return getItem(defaultIndex).getId();
        }
    }
        @Override
        public void convert(RecyclerHolder holder, ResponseCourseDetail.ClassesListBean bean, int position, boolean isScrollIng) {
            // Begin and end must be numeric strings, or parseInt throws NumberFormatException. For
            // example, begin "1" and end "5" give "周一、五".
            holder.setShadeText(R.id.tv_content,"周"+switchTime(Integer.parseInt(bean.getCciBegin()))+"、"+switchTime(Integer.parseInt(bean.getCciEnd())));
                if (position==defaultIndex){
                    ((ShadeButtom)holder.getView(R.id.tv_content)).changeBacground(1);
                    ((ShadeButtom)holder.getView(R.id.tv_content)).setTextColor(mContext.getResources().getColor(R.color.white));
                }else {
                    ((ShadeButtom)holder.getView(R.id.tv_content)).changeBacground(2);
                    ((ShadeButtom)holder.getView(R.id.tv_content)).setTextColor(mContext.getResources().getColor(R.color.black));
                }
        }

    /**
     * Maps 1–7 to the weekday characters. Any other number yields an empty string.
     */
    private String switchTime( int i){
        String value="";
        switch (i){
            case 1:
                value="一";
                break;
            case 2:
                value="二";
                break;
            case 3:
                value="三";
                break;
            case 4:
                value="四";
                break;
            case 5:
                value="五";
                break;
            case 6:
                value="六";
                break;
            case 7:
                value="日";
                break;
        }
        return value;
    }
}
