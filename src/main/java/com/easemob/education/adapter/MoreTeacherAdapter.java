/*
 * Binds each teacher record to a list row: head image, name, lessons taught, up to three tags in a
 * nested horizontal list, and a follow/unfollow button. The adapter is itself the click listener
 * for every row's button. Each button carries its row position as its tag, so onClick can find the
 * bean and pass its id and twdId to the OnAttentionListen given at construction. Every branch in
 * convert writes a value to its view, even empty text or a null tag adapter, so a recycled row
 * does not keep the previous teacher's data.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseMoreTeacher;
import com.easemob.education.view.ShadeButtom;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 更多老师适配器  更多老师一页面
 */

public class MoreTeacherAdapter extends BaseRecyclerAdapter<ResponseMoreTeacher.MoreTeacherBean> implements View.OnClickListener {

    /**
     * Receives follow-button clicks; when it is null, clicks are ignored.
     */
    private OnAttentionListen onAttentionListen;

    public interface OnAttentionListen {
        /**
         * Gets the teacher's id and the row's twdId; an empty or null twdId matches the "+关注"
         * (follow) state that convert shows.
         */
        void onAttention(String teacherId, String tzwId);
    }

    public MoreTeacherAdapter(RecyclerView mRecyclerView, List<ResponseMoreTeacher.MoreTeacherBean> datas, int itemLayoutId, OnAttentionListen onAttentionListen) {
        super(mRecyclerView, datas, itemLayoutId);
        this.onAttentionListen = onAttentionListen;
    }


    @Override
    public void convert(RecyclerHolder holder, ResponseMoreTeacher.MoreTeacherBean bean, int position, boolean isScrolling) {

        // The head image path is appended to the fixed upload base with a separating slash.
        holder.setHeadImageResource(R.id.imag_teacherHead, "http://www.edu-host.example/uds/upload/" + bean.getHeadimg());
        if (bean.getName() != null && !bean.getName().equals("")) {
            holder.setText(R.id.tv_taacherName, bean.getName());
        } else {
            holder.setText(R.id.tv_taacherName, "");
        }
        // A missing or empty count shows as "已授0课时", zero lessons taught.
        if (bean.getTiDoitLessions() != null && !bean.getTiDoitLessions().equals("")) {
            holder.setText(R.id.doCourse, "已授" + bean.getTiDoitLessions() + "课时");
        } else {
            holder.setText(R.id.doCourse, "已授0课时");
        }
        // Setting a null adapter in the else branch stops a recycled row from showing the previous
        // teacher's tags.
        RecyclerView rvTag = holder.getView(R.id.rv_tag);
        if(bean != null  && bean.getTags() != null && !bean.getTags().equals("")){
            initAdapter(rvTag, bean.getTags());
        } else {
            rvTag.setAdapter(null);
        }
        ShadeButtom attentionBtn = holder.getView(R.id.attention);
        // A non-empty twdId shows "取消关注" (unfollow) with background style 3; otherwise the button
        // shows "+关注" with style 0.
        if (bean.getTwdId() != null && !bean.getTwdId().equals("")) {
            attentionBtn.setText("取消关注");
            attentionBtn.changeBacground(3);
        } else {
            attentionBtn.setText("+关注");
            attentionBtn.changeBacground(0);
        }
        // The button stores its position, not the bean, so one shared listener can serve all rows;
        // onClick reads it back as an Integer.
        attentionBtn.setTag(position);
        attentionBtn.setOnClickListener(this);
    }

    //设置标签
    private void initAdapter(RecyclerView rvTag, String tags) {
        if (tags != null) {
            // Splits the comma-separated tag string; String.split drops trailing empty pieces, so
            // "a,b," gives two tags.
            String[] tagsList = tags.split(",");
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < tagsList.length; i++) {
                datas.add(tagsList[i]);
            }
            List<String> tagRealList;
            // Only the first three tags are shown, so "a,b,c,d" gives [a, b, c]; subList is a view
            // over datas, which is not changed afterwards.
            if (datas.size() > 3) {
                tagRealList = datas.subList(0, 3);
            } else {
                tagRealList = datas;
            }

            // A new layout manager and TagAdapter are created on every bind of the row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTag.setLayoutManager(linearLayoutManager);
            TagAdapter tagAdapter = new TagAdapter(rvTag, tagRealList, R.layout.item_tag_);
            tagAdapter.setOnItemClickListener(null);
            rvTag.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if(onAttentionListen != null){
            // Both ids come from the item at the position stored on the clicked button in convert.
            onAttentionListen.onAttention(getItem((Integer) view.getTag()).getId(), getItem((Integer) view.getTag()).getTwdId());
        }

    }
}
