/*
 * Binds a teacher's own courses into cards: a cover via Glide in a box sized from screen width,
 * title, short description, updated and total lesson counts, and a subject tag image. The tag
 * image follows the same rule as the course search cards: only the first comma-separated tag is
 * read, three subject names map to drawables, and any other or missing tag hides the image after
 * it is first reset to visible.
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
import com.easemob.education.model.http.response.ResponseTeacherInfo;

import java.util.Collection;

public class TeacherCourseAdapter extends BaseRecyclerAdapter<ResponseTeacherInfo.CourseInfoListBean> {
    /**
     * Index order must follow convert's checks: 0 for 英语, 1 for 国学, 2 for 亲子.
     */
    private int[] icon={R.drawable.yy,R.drawable.gx,R.drawable.qz};
    public TeacherCourseAdapter(RecyclerView recyclerView, Collection<ResponseTeacherInfo.CourseInfoListBean> datas, int itemLayoutId) {
        super(recyclerView, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, ResponseTeacherInfo.CourseInfoListBean item, int position, boolean isScrolling) {
        ImageView imageView=holder.getView(R.id.img_Course_Bg);
        ViewGroup.LayoutParams params= imageView.getLayoutParams();
        // Width is one fifth and height three tenths of the screen width, a 2:3 box; a 1080px
        // screen gives 216 by 324px.
        params.width= TApplication.getInstance().ScreenWidth/5;
        params.height= TApplication.getInstance().ScreenWidth*3/10;
        imageView.setLayoutParams(params);
        Glide.with(mContext).load("http://media.example/uds/upload"+item.getCoverImg()).fitCenter().placeholder(R.drawable.bg_photo_normal).into(imageView);
        holder.setText(R.id.courseTitle,item.getName());
        holder.setText(R.id.courseContent,item.getShortDesc());
        // The counts are split across two views, so 5 and 12 read 更新5课| and 共12课.
        holder.setText(R.id.planCourseNum,"更新"+item.getStopPlanNumber()+"课|");
        holder.setText(R.id.doCourseNum,"共"+item.getPlanNumber()+"课");
        ImageView tagsView=holder.getView(R.id.tags);
        tagsView.setVisibility(View.VISIBLE);
        //标签
        if(item.getTags()!=null){
            String tag=item.getTags();
            // Only the text before the first comma is matched.
            if(tag.contains(",")){
                tag=tag.split(",")[0];
            }
            if(tag.equals("英语")){
                tagsView.setBackground(mContext.getResources().getDrawable(icon[0]));
            }
            else if(tag.equals("国学")){
                tagsView.setBackground(mContext.getResources().getDrawable(icon[1]));
            }
            else if(tag.equals("亲子")) {
                tagsView.setBackground(mContext.getResources().getDrawable(icon[2]));
            }else {
                tagsView.setVisibility(View.GONE);
            }
        }else {
            tagsView.setVisibility(View.GONE);
        }

    }
}
