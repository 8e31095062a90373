/*
 * Binds each downloadable-file item to a list row. The base adapter calls convert for each item.
 * It sizes the thumbnail from the screen width held by the application object, loads the item's
 * picture with Glide from the upload host plus the item's picture path, and writes the time and
 * title into the row's text views.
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
import com.easemob.education.ui.activity.DownloadFileActivity;
import com.easemob.education.utils.ScreenUtils;

import java.util.Collection;

public class DownloadFileAdapter extends BaseRecyclerAdapter<DownloadFileActivity.FileBean> {

	public DownloadFileAdapter(RecyclerView recyclerView, Collection<DownloadFileActivity.FileBean> mDatas, int itemLayoutId) {
		super(recyclerView, mDatas, itemLayoutId);
	}

	@Override
	public void convert(RecyclerHolder holder, DownloadFileActivity.FileBean itemData, int position, boolean isScrolling) {
		ImageView imageView = holder.getView(R.id.file_url);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Multiplying before dividing means integer truncation happens only once. An effective
		// width of 1080 px gives a 324 by 243 px box, which is a 4:3 shape.
		layoutParams.width=(TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext,0))*3/10;
		layoutParams.height=(TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext,0))*9/40;
		imageView.setLayoutParams(layoutParams);

		Glide.with(mContext)
				.load("http://www.edu-files.example/uds/upload" + itemData.getFilePic())
				.fitCenter()
				.placeholder(R.drawable.bg_photo_normal)
				.into(imageView);

		if(itemData.getFileTime()!=null) {
			holder.setText(R.id.file_time, itemData.getFileTime());
		}else
		{
			holder.setText(R.id.file_time, itemData.getFileTime());
		}

		holder.setText(R.id.file_title, itemData.getFileName());
	}

}
