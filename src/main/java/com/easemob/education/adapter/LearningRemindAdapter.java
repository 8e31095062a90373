/*
 * Binds learning-reminder news items to list rows: convert writes the time and content text, then
 * picks the row icon from the item's numeric type string.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseNews;

import java.util.Collection;

public class LearningRemindAdapter extends BaseRecyclerAdapter<ResponseNews.NewsBean> {
	private int type;
	public LearningRemindAdapter(RecyclerView recyclerView, Collection<ResponseNews.NewsBean> mDatas, int itemLayoutId, int type) {
		super(recyclerView, mDatas, itemLayoutId);
		this.type=type;
	}

	@Override
	public void convert(RecyclerHolder holder, ResponseNews.NewsBean newsBean, int position, boolean isScrolling) {

		holder.setText(R.id.time,newsBean.getSnTime());
		holder.setText(R.id.content,newsBean.getContent());
		// A null type skips the icon step; otherwise the string must parse as an integer, or
		// parseInt throws NumberFormatException. Types 1, 2 and 3 choose the three icons, and any
		// other number leaves the icon view as it was.
		if(newsBean.getType()!=null) {
			switch (Integer.parseInt(newsBean.getType())) {
				case 1:
					holder.setImageResource(R.id.icon, mContext.getResources().getDrawable(R.drawable.xitong));
					break;
				case 2:
					holder.setImageResource(R.id.icon, mContext.getResources().getDrawable(R.drawable.xuexi));
					break;
				case 3:
					holder.setImageResource(R.id.icon, mContext.getResources().getDrawable(R.drawable.huodong));
					break;

				default:
					break;
			}
		}
	}
}
