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
import com.easemob.education.model.http.response.ResponseCourseTagList;

import java.util.Collection;

/**
 * Binds course entries to grid cards: a cover image sized from the screen width, teacher details,
 * price, lesson counts and a badge chosen from the course tags. BaseRecyclerAdapter calls convert
 * once per visible item with its bean. Cover and teacher images are loaded from one upload URL
 * prefix followed by the bean's file name.
 */
public class CourseTagAdapter extends BaseRecyclerAdapter<ResponseCourseTagList.ResponseCourseTagListBean> {
    /**
     * The order of this array matches the tag checks below: index 0 for "英语", 1 for "国学", 2 for
     * "亲子".
     */
    private  int[] icon ={R.drawable.yy,R.drawable.gx,R.drawable.qz};
    public CourseTagAdapter(RecyclerView view, Collection<ResponseCourseTagList.ResponseCourseTagListBean> datas, int resId) {
        super(view, datas, resId);
    }
    @Override
    public void convert(RecyclerHolder holder, ResponseCourseTagList.ResponseCourseTagListBean bean, int position, boolean isScrolling) {
        ImageView view = holder.getView(R.id.search_course_bg);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Width is a fifth of the screen and height four fifteenths, so the card is 3:4; on a
        // 1080-wide screen that gives 216 by 288.
        layoutParams.width=TApplication.getInstance().ScreenWidth/5;
        layoutParams.height=TApplication.getInstance().ScreenWidth*4/15;
        view.setLayoutParams(layoutParams);

        // The cover path is appended to the fixed upload prefix, and the placeholder shows until
        // the load completes.
        Glide.with(mContext)
                .load("http://www.upload-host.example/uds/upload/"+bean.getCoverImg())
                .fitCenter()
                .placeholder(R.drawable.bg_photo_normal)
                .into(view);
        holder.setText(R.id.tv_cTitle, bean.getName());
        // When teacher info is null, the teacher image, name and the updated/total lesson text are
        // all left as they are.
        if (bean.getTeacherInfo()!=null){
            holder.setHeadImageResource(R.id.tv_cImg, "http://www.upload-host.example/uds/upload/" + bean.getTeacherInfo().getHeadimg());
        }
        if (bean.getTeacherInfo()!=null) {
            holder.setText(R.id.tv_cName, bean.getTeacherInfo().getName());
            holder.setText(R.id.refreshState, "更新" + bean.getStopPlanNumber() + "课 | 共" + bean.getPlanNumber() + "课");
        }
        // The price is shown as the VIP price with a "￥" prefix.
        holder.setText(R.id.tv_Price,"￥"+bean.getVipPrice());
        // The lesson count comes from the plan list's size and is skipped when that list is null.
        if (bean.getCpList()!=null){
            holder.setText(R.id.tv_cNum," | "+bean.getCpList().size()+"课时");
        }
        // only the first tag picks the badge icon
        ImageView tagsView = holder.getView(R.id.tags);
        // The badge is made visible before each decision because a recycled view may still be GONE
        // from an earlier item.
        tagsView.setVisibility(View.VISIBLE);
        if (bean.getTags()!=null){
            String tags = bean.getTags();
            // For "国学,亲子" the split keeps "国学", so icon[1] is used; a tag matching none of the
            // three hides the badge.
            if (tags.contains(",")){
                String[] s = tags.split(",");
                tags=s[0];
            }
            if (tags.equals("英语")){
                tagsView.setBackground(mContext.getResources().getDrawable(icon[0]));
            }else if (tags.equals("国学")){
                tagsView.setBackground(mContext.getResources().getDrawable(icon[1]));
            }else if (tags.equals("亲子")){
                tagsView.setBackground(mContext.getResources().getDrawable(icon[2]));
            }else {
                tagsView.setVisibility(View.GONE);
            }
        }else {
            tagsView.setVisibility(View.GONE);
        }
    }
}
