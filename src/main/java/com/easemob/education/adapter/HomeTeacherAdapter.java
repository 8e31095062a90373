/*
 * Binds a teacher card in a list: sizes the card from the screen width, sets the head image, name
 * and taught-lesson count, and fills a nested horizontal RecyclerView with up to three tags.
 * convert decides whether any tags exist. initAdapter splits and shortens them and attaches a
 * fresh TagAdapter on each bind, so the nested list never keeps a previous teacher's adapter.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseSuperTeacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页最受宠爱
 */
public class HomeTeacherAdapter extends BaseRecyclerAdapter<ResponseSuperTeacher.SuperTeacherBean> {

	public HomeTeacherAdapter(RecyclerView recyclerView, List<ResponseSuperTeacher.SuperTeacherBean> mDatas, int itemLayoutId) {
		super(recyclerView, mDatas, itemLayoutId);
	}

	@Override
	public void convert(RecyclerHolder holder, ResponseSuperTeacher.SuperTeacherBean itemData, int position, boolean isScrolling) {

		ViewGroup.LayoutParams layoutParams=holder.getView(R.id.mainLayout).getLayoutParams();
		// On a 1080px screen the card is 1080 * 2 / 5 = 432px wide and 1080 / 2 = 540px tall.
		layoutParams.width=TApplication.getInstance().ScreenWidth*2/5;
		layoutParams.height=TApplication.getInstance().ScreenWidth*1/2;
		holder.getView(R.id.mainLayout).setLayoutParams(layoutParams);

		if(itemData.getTeacherdetail()!=null&&itemData.getTeacherdetail().getHeadimg()!=null) {
			holder.setHeadImageResource(R.id.imag_teacherHead, "http://www.edu-files.example/uds/upload/" + itemData.getTeacherdetail().getHeadimg());
		}else
		{
			// An empty URL is passed when there is no head image, so the holder replaces whatever
			// a recycled row showed.
			holder.setHeadImageResource(R.id.imag_teacherHead,"");
		}
		if(itemData.gettName()!=null) {
			holder.setText(R.id.tv_taacherName, itemData.gettName());
		}
		if(itemData.getTeacherdetail()!=null&&itemData.getTeacherdetail().getTiDoitLessions()!=null) {
			holder.setText(R.id.tv_taacherTime, "已授" + itemData.getTeacherdetail().getTiDoitLessions() + "课时");
		}else {
			// A missing detail or lesson count shows a count of zero.
			holder.setText(R.id.tv_taacherTime, "已授0课时");
		}
		RecyclerView recyclerView=holder.getView(R.id.rv_tag);

		if(itemData!=null&&itemData.getTeacherdetail()!=null&&itemData.getTeacherdetail().getTags()!=null&&!itemData.getTeacherdetail().getTags().equals("")){
			initAdapter(recyclerView,itemData.getTeacherdetail().getTags());

		}else {
			// Detaching the adapter clears tags left by a recycled row when this teacher has none.
			recyclerView.setAdapter(null);
		}
	}

	private void initAdapter(RecyclerView recyclerView,String data){
		List<String> list=new ArrayList<>();
		if(data!=null){
			// Tags longer than four characters are cut to four plus "." only when the string
			// contains a comma; a single tag is added whole.
			if(data.contains(",")){
				String[]  tagArray=data.split(",");
				for(int i=0;i<tagArray.length;i++){
					if(tagArray[i].length()>4){
						list.add(tagArray[i].substring(0,4)+".");
					}else {
						list.add(tagArray[i]);
					}
				}
			}else {
				list.add(data);
			}
		}
		List<String> tags=list;
		// Keeps only the first three tags, so "Math,Physics,Art,Music" becomes "Math", "Phys.",
		// "Art".
		if(list!=null&&list.size()>3){
			tags=list.subList(0,3);
		}

		LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		// A new layout manager and adapter are made on every bind, and the tag list built above is
		// handed to it.
		TagAdapter tagAdapter=new TagAdapter(recyclerView,tags,R.layout.item_tag_small_);
		tagAdapter.setOnItemClickListener(null);
		recyclerView.setAdapter(tagAdapter);
		tagAdapter.notifyDataSetChanged();
	}
}
