/*
 * Shows one image per VIP info entry of a course's buy info, loaded through the holder from a
 * fixed upload base path.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseCourseDetail;

import java.util.Collection;

public class BookAdapter extends BaseRecyclerAdapter<ResponseCourseDetail.BuyInfoBean.VipInfosBean> {
    public BookAdapter(RecyclerView view, Collection<ResponseCourseDetail.BuyInfoBean.VipInfosBean> datas, int resId) {
        super(view, datas, resId);
    }

        @Override
        public void convert(RecyclerHolder holder, ResponseCourseDetail.BuyInfoBean.VipInfosBean bean, int position, boolean isScrollIng) {
            // A null bean is skipped, so the recycled view keeps whatever image it last showed.
            if(bean!=null){
                holder.setHeadImageResource(R.id.bookIcon,"http://www.upload-host.example/uds/upload/"+bean.getImagePath());
            }
        }
}
