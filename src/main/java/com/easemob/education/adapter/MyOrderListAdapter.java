/*
 * Binds each order to an order-history row. It sizes the cover image the same way as the course
 * list. It fills purchase time, seat type and amount paid from the join info, and a status from
 * comparing today with the course dates. It also fills cover, title and date range from the course
 * info. Join info and course info are each checked for null separately, and a missing one only
 * skips the views it feeds.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseMyOrder;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.utils.TimeUtil;

import java.util.Collection;

public class MyOrderListAdapter extends BaseRecyclerAdapter<ResponseMyOrder.OrderBean> {
    public MyOrderListAdapter(RecyclerView mRecyclerView, Collection<ResponseMyOrder.OrderBean> datas, int itemLayoutId) {
        super(mRecyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseMyOrder.OrderBean bean, int position, boolean isScrolling) {
        ImageView iv = holder.getView(R.id.orderUrl);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Same sizing as the course list: a quarter of the screen width wide and three eighths
        // high, e.g. 270 by about 405 on a 1080 px screen.
        params.width = TApplication.getInstance().ScreenWidth / 4;
        params.height = (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext,0)) * 3 / 8;
        iv.setLayoutParams(params);


        if(bean.getCourseJoinInfo() != null){
            holder.setText(R.id.orderTime, "购于："+bean.getCourseJoinInfo().getPayTime());
            if(bean.getCourseJoinInfo().getType() != null) {
                // The type string is parsed as an integer. A value of 1 shows "VIP席位" (VIP seat)
                // with the vip icon, and any other number shows "旁听生" (auditor) with the pts icon.
                holder.setText(R.id.orderGrade, Integer.parseInt(bean.getCourseJoinInfo().getType()) == 1? "VIP席位" : "旁听生");
                holder.setImageResource(R.id.iconGrade,Integer.parseInt(bean.getCourseJoinInfo().getType()) == 1 ? mContext.getResources().getDrawable(R.drawable.vip) : mContext.getResources().getDrawable(R.drawable.pts));
            }
            holder.setText(R.id.orderPrice, "实付：￥"+bean.getCourseJoinInfo().getPayMoney());
        }

        long startTime;
        long endTime;
        long currentTime;
        if(bean.getCourseInfo() != null){
            startTime = TimeUtil.stringToLong(bean.getCourseInfo().getBegintime(), "yyyy-MM-dd");
            endTime = TimeUtil.stringToLong(bean.getCourseInfo().getEndtime(), "yyyy-MM-dd");
            // As in the course list, today is reduced to its date, so the comparisons work in
            // whole days.
            currentTime = TimeUtil.stringToLong(TimeUtil.getCurrentTime("yyyy-MM-dd"), "yyyy-MM-dd");

            // Unlike the course list, the end day is inclusive: on the end date the order still
            // shows "正在更新", and only from the next day does it show "已完结".
            if(currentTime >= startTime && currentTime <= endTime){
                holder.setText(R.id.orderState, "正在更新");
            }else if(currentTime < startTime){
                holder.setText(R.id.orderState, "等待开课");
            }else if(currentTime > endTime){
                holder.setText(R.id.orderState, "已完结");
            }
        }

        if(bean.getCourseInfo() != null){
            // The cover path is appended to the upload base without an added slash, matching the
            // course list's cover loading.
            Glide.with(mContext)
                    .load("http://www.edu-host.example/uds/upload" + bean.getCourseInfo().getCoverImg())
                    .fitCenter()
                    .placeholder(R.drawable.bg_photo_normal)
                    .into(iv);
            holder.setText(R.id.orderTitle, bean.getCourseInfo().getName());
            // Dates are shown as yyyy.MM.dd, with a hyphen between start and end.
            holder.setText(R.id.orderContent, bean.getCourseInfo().getBegintime().replace("-",".")+"-"+ bean.getCourseInfo().getEndtime().replace("-","."));
        }
    }
}
