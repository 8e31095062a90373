/*
 * Lists course leave messages and lets the user toggle support on each one. convert fills the
 * sender header by user type, shows the reply area when the reply count is above zero, and sets
 * the support count and icon. It also tags the support area with the row position and registers
 * the adapter as its click handler. onClick uses that tag to find the message, flips its flag and
 * count in place, updates the clicked row's views, then passes the message id and new state to the
 * listener set through setOnSupportListen.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.education.R;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseCourseDetail;

import java.util.Collection;
import java.util.List;

public class Leavemessagedapter extends BaseRecyclerAdapter<ResponseCourseDetail.LeaveMsgBean>
		implements View.OnClickListener{
	private OnSupportListen onSupportListen;
	public Leavemessagedapter(RecyclerView recyclerView, Collection<ResponseCourseDetail.LeaveMsgBean> mDatas, int itemLayoutId) {
		super(recyclerView, mDatas, itemLayoutId);
		// The cast requires the passed collection to be a List, else ClassCastException; the same
		// reference is kept for getItemsData.
		datas= (List<ResponseCourseDetail.LeaveMsgBean>) mDatas;
	}

	@Override
	public void convert(RecyclerHolder holder, ResponseCourseDetail.LeaveMsgBean leaveMsgBean, int position, boolean isScrolling) {
		// Type 1 reads the sender's user info and 2 the teacher info; other numbers leave these
		// views unchanged, and a null or non-numeric type makes parseInt throw.
		switch (Integer.parseInt(leaveMsgBean.getUserType())){
			//用户
			case 1:
				holder.setHeadImageResource(R.id.userUrl,"http://www.edu-files.example/uds/upload/"+leaveMsgBean.getSendUserInfo().getImagePath());
				holder.setText(R.id.userName,leaveMsgBean.getSendUserInfo().getNickName());
				holder.setText(R.id.messageTime,leaveMsgBean.getClmCreateTime());
				break;
			//老师
			case 2:
				holder.setHeadImageResource(R.id.userUrl,"http://www.edu-files.example/uds/upload/"+leaveMsgBean.getSendTeacherInfo().getHeadimg());
				holder.setText(R.id.userName,leaveMsgBean.getSendTeacherInfo().getName());
				holder.setText(R.id.messageTime,leaveMsgBean.getClmCreateTime());
				break;
			default:
				break;

		}

		// With a null reply total neither check runs, so the reply area keeps whatever visibility
		// it had before.
		if(leaveMsgBean.getClmReplyTotal()!=null&&Integer.parseInt(leaveMsgBean.getClmReplyTotal())==0){
			holder.getView(R.id.replayView).setVisibility(View.GONE);
		}

		if(leaveMsgBean.getClmReplyTotal()!=null&&Integer.parseInt(leaveMsgBean.getClmReplyTotal())>0){
			holder.getView(R.id.replayView).setVisibility(View.VISIBLE);
			holder.setText(R.id.messageReplay,leaveMsgBean.getClmReplyContent());
		}
		holder.setText(R.id.messageSupportNum,leaveMsgBean.getClmSupportTotal());
		holder.setText(R.id.messageContent,leaveMsgBean.getClmContent());

		// Boolean.parseBoolean accepts "true" in any letter case; every other value, including
		// null or empty, shows the unsupported icon.
		if(leaveMsgBean.getSupport()!=null&&!"".equals(leaveMsgBean.getSupport())) {
			if(Boolean.parseBoolean(leaveMsgBean.getSupport())) {
				holder.setImageResource(R.id.messageSupportIcon,mContext.getResources().getDrawable(R.drawable.zan2));
			}else {
				holder.setImageResource(R.id.messageSupportIcon, mContext.getResources().getDrawable(R.drawable.zan1));
			}
		}else {
			holder.setImageResource(R.id.messageSupportIcon,mContext.getResources().getDrawable(R.drawable.zan1));
		}

		LinearLayout linearLayout= holder.getView(R.id.messageSupport);
		// This position tag is what onClick uses to look the message up with getItem.
		linearLayout.setTag(position);
		linearLayout.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {

		if (onSupportListen!=null){
			ResponseCourseDetail.LeaveMsgBean leaveMsgBean=getItem((int)view.getTag());
			LinearLayout layout= (LinearLayout) view;
			// The support layout must keep its icon as child 0 and its count text as child 1, or
			// these casts fail.
			ImageView imageView= (ImageView) layout.getChildAt(0);
			TextView times= (TextView) layout.getChildAt(1);
			int num=0;
			if(leaveMsgBean.getClmSupportTotal()!=null) {
				num=Integer.parseInt(leaveMsgBean.getClmSupportTotal());
			}
				// A zero or null count always becomes a fresh support: count 1, flag "true".
				// Otherwise, with total "3", a flag of exactly "false" or a null or empty flag
				// gives 4 and "true", while any other flag gives 2 and "false".
				if (num==0){
					times.setText("1");
					leaveMsgBean.setSupport("true");
					leaveMsgBean.setClmSupportTotal("1");
					imageView.setBackground(mContext.getResources().getDrawable(R.drawable.zan2));
				}else {
					if(leaveMsgBean.getSupport()!=null&&!"".equals(leaveMsgBean.getSupport())) {
						if(leaveMsgBean.getSupport().equals("false")){
							num++;
							times.setText(num+"");
							leaveMsgBean.setSupport("true");
							leaveMsgBean.setClmSupportTotal(num+"");
							imageView.setBackground(mContext.getResources().getDrawable(R.drawable.zan2));
						}else {
							num--;
							times.setText(num+"");
							leaveMsgBean.setSupport("false");
							leaveMsgBean.setClmSupportTotal(num+"");
							imageView.setBackground(mContext.getResources().getDrawable(R.drawable.zan1));
						}
					}else {
						num++;
						times.setText(num+"");
						leaveMsgBean.setSupport("true");
						leaveMsgBean.setClmSupportTotal(num+"");
						imageView.setBackground(mContext.getResources().getDrawable(R.drawable.zan2));
					}
				}
			// The flag was just set to "true" or "false", so parsing it yields the new state sent
			// to the listener.
			onSupportListen.supportWork(leaveMsgBean.getId(),Boolean.parseBoolean(leaveMsgBean.getSupport()));
		}
	}

	public interface OnSupportListen{
		public void supportWork(String lmId,boolean lmZan);
	}

	private List<ResponseCourseDetail.LeaveMsgBean> datas;




	public List<ResponseCourseDetail.LeaveMsgBean> getItemsData() {
		return datas;
	}

	public void setOnSupportListen(OnSupportListen onSupportListen){
		this.onSupportListen=onSupportListen;
	}
}
