/*
 * Binds course search results into cards: a cover loaded with Glide into a box sized from screen
 * width, the teacher's avatar and name, lesson counts and the VIP price. A small tag image is
 * chosen from the first comma-separated entry of the course's tags. Only three subject names map
 * to drawables, and anything else hides the image. Each bind first resets the tag view to visible,
 * so a recycled row that hid it can show it again.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseSearch;

import java.util.Collection;

public class SearchCourseAdapter extends BaseRecyclerAdapter<ResponseSearch.RowsBean.SearchCourseListbean> {
    /**
     * Index order must follow convert's checks: 0 for 英语, 1 for 国学, 2 for 亲子.
     */
    private int[] icon={R.drawable.yy,R.drawable.gx,R.drawable.qz};
    public SearchCourseAdapter(RecyclerView recyclerView, Collection<ResponseSearch.RowsBean.SearchCourseListbean> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseSearch.RowsBean.SearchCourseListbean item, int position, boolean isScrolling) {
        ImageView imageView= holder.getView(R.id.search_course_bg);
        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        // Width is one fifth and height four fifteenths of the screen width, a 3:4 box; on a
        // 1080px screen that is 216 by 288px.
        params.width=TApplication.getInstance().ScreenWidth/5;
        params.height= TApplication.getInstance().ScreenWidth*4/15;
        imageView.setLayoutParams(params);
        // fitCenter scales the cover to fit inside the box without cropping, and the placeholder
        // shows until it loads.
        Glide.with(mContext).load("http://media.example/uds/upload/"+item.getCiCoverImg()).fitCenter().placeholder(R.drawable.bg_photo_normal).into(imageView);
        holder.setText(R.id.tv_cTitle,item.getCiName());
        holder.setHeadImageResource(R.id.tv_cImg,"http://media.example/uds/upload/"+item.getTiHeadimg());
        holder.setText(R.id.tv_cName,item.getTiName());
        // Combines updated and total counts; 5 and 12 give 更新5课 | 共12课.
        holder.setText(R.id.refreshState,"更新"+item.getStopPlanNumber()+"课 | 共"+item.getPlanNumber()+"课");
        holder.setText(R.id.tv_Price,"￥"+item.getCiVipPrice());
        holder.setText(R.id.tv_cNum," | "+item.getCpiNumber()+"课时");
        ImageView tagsView=holder.getView(R.id.tags);
        tagsView.setVisibility(View.VISIBLE);
        //标签
        if(item.getCiTags()!=null){
            String tag=item.getCiTags();
            // Only the first tag counts: 英语,亲子 becomes 英语.
            if(tag.contains(",")){
                tag=tag.split(",")[0];
            }
            if (tag.equals("英语")) {
                tagsView.setBackground(mContext.getResources().getDrawable(icon[0]));
            } else if (tag.equals("国学")) {
                tagsView.setBackground(mContext.getResources().getDrawable(icon[1]));
            } else if(tag.equals("亲子")) {
                tagsView.setBackground(mContext.getResources().getDrawable(icon[2]));
            }else {
                tagsView.setVisibility(View.GONE);
            }
        }else {
            tagsView.setVisibility(View.GONE);
        }

    }
}
