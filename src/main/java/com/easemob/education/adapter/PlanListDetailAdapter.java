/*
 * Shows a course's lessons as a vertical timeline in a RecyclerView, with one row per CpListBean
 * showing its date and name. Every row inflates the same layout. getItemViewType only marks the
 * first and last positions, so onBindViewHolder can hide the line above the first dot or below the
 * last one and pick the dot drawable. The inner ViewHolder then fills the text and, when display
 * is true, styles the action button by position. The list passed in is kept by reference, so its
 * current size drives getItemCount.
 */
package com.easemob.education.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseCourseDetail;
import com.easemob.education.view.ShadeButtom;

import java.util.ArrayList;
import java.util.List;

public class PlanListDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //逻辑上有3种视图，第一，第二(中间所有的条目用的同一个样式)，最后
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;
    private LayoutInflater inflater;
    /**
     * Both constructors overwrite this default with the caller's list; a null list passed in would
     * make getItemCount throw a NullPointerException.
     */
    private List<ResponseCourseDetail.CpListBean> traceList = new ArrayList<>(1);
    private Context context;
    /**
     * When false, every row hides its action button; the two-argument constructor leaves it true.
     */
    private boolean display=true;

    public PlanListDetailAdapter(Context context, List<ResponseCourseDetail.CpListBean> list) {
        inflater = LayoutInflater.from(context);
        traceList=list;
        this.context=context;
    }

    public PlanListDetailAdapter(Context context, List<ResponseCourseDetail.CpListBean> list,boolean display) {
        inflater = LayoutInflater.from(context);
        traceList=list;
        this.context=context;
        this.display=display;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three view types inflate one layout; the type only changes which line and dot
        // drawable onBindViewHolder sets.
        return new ViewHolder(inflater.inflate(R.layout.item_plan_, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // The top row hides the connecting line above its dot so the timeline starts at the first
        // item.
        if (getItemViewType(position) == TYPE_TOP) {
            viewHolder.tvTopLine.setVisibility(View.INVISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_first);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.tvTopLine.setVisibility(View.VISIBLE);
            viewHolder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            // The last row hides the line below its dot; its dot drawable is not set in this
            // branch.
            viewHolder.tvBottomLine.setVisibility(View.INVISIBLE);
        }
        viewHolder.bindHolder(position);
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list yields TYPE_TOP and never TYPE_BOTTOM;
        // with 4 items, position 0 gives TOP, position 3 gives BOTTOM, and positions 1 and 2 give
        // NORMAL.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAcceptTime;
        private TextView tvAcceptStation;
        private TextView tvTopLine;
        private TextView tvBottomLine;
        private TextView tvDot;
        private ShadeButtom play;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAcceptTime = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            tvAcceptStation = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            tvTopLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            tvBottomLine = (TextView) itemView.findViewById(R.id.tvBottomLine);
            tvDot = (TextView) itemView.findViewById(R.id.tvDot);
            play= (ShadeButtom) itemView.findViewById(R.id.play);
        }

        public void bindHolder(int position) {
            // Reads by the position it was bound with, so the shared traceList must still hold
            // that index when binding.
            tvAcceptTime.setText(traceList.get(position).getDate());
            tvAcceptStation.setText(traceList.get(position).getName());
            if(display){
                // Button style is keyed to position, not to lesson data: index 0 gets background 1
                // with white text, index 1 gets background 2 with orange text and an icon, and
                // every later index gets background 1 with white text.
                if(position==0){
                    play.setText("上课");
                    play.changeBacground(1);
                    play.setTextColor(context.getResources().getColor(R.color.white));
                } else if(position==1) {
                    play.setText("回放");
                    play.changeBacground(2);
                    play.setTextColor(context.getResources().getColor(R.color.orange));
                    play.setBitmap(R.drawable.huifang);
                } else {
                    play.setText("查看");
                    play.changeBacground(1);
                    play.setTextColor(context.getResources().getColor(R.color.white));
                }
            }else {
                // GONE removes the button from layout instead of leaving an empty gap.
                play.setVisibility(View.GONE);
            }


        }
    }
}
