/*
 * Binds a user's order to a history row: sizes and loads the course cover, shows the course name,
 * and, when the order has progress entries, shows the current period and lesson name. The two
 * public helpers look the order up again by position in realDatas and scan its progress list for
 * the first entry whose status is not "3". Both fall back to the last entry when every status is
 * "3".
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

import java.util.Collection;

public class HistoryCourseAdapter extends BaseRecyclerAdapter<ResponseMyOrder.OrderBean> {

	public HistoryCourseAdapter(RecyclerView recyclerView, Collection<ResponseMyOrder.OrderBean> mDatas, int itemLayoutId) {
		super(recyclerView, mDatas, itemLayoutId);
	}

	@Override
	public void convert(RecyclerHolder holder, ResponseMyOrder.OrderBean itemData, int position, boolean isScrolling) {


		ImageView imageView=holder.getView(R.id.img_history_course);
		ViewGroup.LayoutParams layoutParams=imageView.getLayoutParams();
		layoutParams.width=TApplication.getInstance().ScreenWidth/5;
		// On a 1080px-wide screen the image is 1080 / 5 = 216px wide and (int)(1080 * 0.27) =
		// 291px tall, with the fraction dropped by the cast.
		layoutParams.height=(int)(TApplication.getInstance().ScreenWidth*0.27f);
		imageView.setLayoutParams(layoutParams);
		if(itemData.getCourseInfo()!=null) {
			Glide.with(mContext)
					.load("http://www.edu-files.example/uds/upload" + itemData.getCourseInfo().getCoverImg())
					.fitCenter()
					.placeholder(R.drawable.bg_photo_normal)
					.into(imageView);

			holder.setText(R.id.hc_name, itemData.getCourseInfo().getName());

			// An empty progress list clears both lines, so a recycled row shows no leftover
			// progress.
			if(itemData.getCcpList().size()==0){
				holder.setText(R.id.tv2,"");
				holder.setText(R.id.tv3,"");
			}else {
				holder.setText(R.id.tv2,"当前进度第"+returnIndexCourse(position)+"期");
				holder.setText(R.id.tv3,returnCourseName(position));
			}

		}
	}

	/**
	 * Returns, as a string, the 1-based index of the first progress entry whose status is not "3":
	 * statuses "3","3","1" give "3", four entries that are all "3" give "4", and a null or empty
	 * list gives "".
	 */
	public String returnIndexCourse(int position){
		ResponseMyOrder.OrderBean orderBean=realDatas.get(position);
		String str="";
		if(orderBean.getCcpList()!=null&&orderBean.getCcpList().size()!=0) {
			for (int i = 0; i < orderBean.getCcpList().size(); i++) {
					if (!orderBean.getCcpList().get(i).getCcpStatus().equals("3")) {
						str = i + 1 + "";
						return str;
					}
			}
			str=orderBean.getCcpList().size()+"";
			return str;
		}
		return str;
	}

	/**
	 * Runs the same scan as returnIndexCourse but returns that entry's getCpiName(); when every
	 * status is "3" it returns the last entry's name, and a null or empty list gives "".
	 */
	public String returnCourseName(int position){
		ResponseMyOrder.OrderBean orderBean=realDatas.get(position);
		String str="";
		if(orderBean.getCcpList()!=null&&orderBean.getCcpList().size()!=0) {
			if (realDatas.get(position).getCcpList() != null) {
				for (int i = 0; i < orderBean.getCcpList().size(); i++) {
					if (!realDatas.get(position).getCcpList().get(i).getCcpStatus().equals("3")) {
						str = realDatas.get(position).getCcpList().get(i).getCpiName();
						return str;
					}
				}
			}
			str = realDatas.get(position).getCcpList().get(realDatas.get(position).getCcpList().size() - 1).getCpiName();
			return str;
		}
		return str;
	}
}
