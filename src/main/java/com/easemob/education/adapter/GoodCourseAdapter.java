/*
 * Binds one course entry to a list row: sizes the cover image from the screen width, loads the
 * cover with Glide, and fills the period, date range, name, price and a category badge from the
 * entry's course detail. Rows are recycled, so each bind resets the badge visibility and clears
 * the title text before deciding what to show. When the course detail is null, only the image
 * height is set.
 */
package com.easemob.education.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.model.http.response.ResponseCourseShow;
import com.easemob.education.utils.ScreenUtils;

import java.util.Collection;

public class GoodCourseAdapter extends BaseRecyclerAdapter<ResponseCourseShow.rowsBean> {

	/**
	 * Badge drawables chosen by position: index 0, 1 and 2 go with the first, second and third tag
	 * strings tested in convert.
	 */
	private int[] icon={
			R.drawable.yy,
			R.drawable.gx,
			R.drawable.qz
	};
	public GoodCourseAdapter(RecyclerView recyclerView, Collection<ResponseCourseShow.rowsBean> mDatas, int itemLayoutId) {
		super(recyclerView, mDatas, itemLayoutId);
	}

	@Override
	public void convert(RecyclerHolder holder, ResponseCourseShow.rowsBean itemData, int position, boolean isScrolling) {

		ImageView imageView = holder.getView(R.id.img_GoodCourse_Bg);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Height is two fifths of the screen width minus 20dp; on a 1080px screen where dip2px
		// returns 60, (1080 - 60) * 2 / 5 = 408px.
		layoutParams.height= (TApplication.getInstance().ScreenWidth - ScreenUtils.dip2px(mContext,20))*2/5;

		imageView.setLayoutParams(layoutParams);


		if(itemData.getCoursedetail()!=null) {
			Glide.with(mContext)
					.load("http://www.edu-files.example/uds/upload" + itemData.getCoursedetail().getCoverImg())
					.fitCenter()
					.placeholder(R.drawable.bg_photo_normal)
					.into(imageView);
			holder.setText(R.id.tv_GoodCourse_Title, "");
			// Builds "第N期" plus two spaces, then the begin and end dates joined by "-", with each
			// hyphen inside a date turned into a dot so the joining hyphen stays distinct.
			SpannableString spannableString=new SpannableString("第"+itemData.getIndex()+"期  "+itemData.getCoursedetail().getBegintime().replace("-",".")+"-"+itemData.getCoursedetail().getEndtime().replace("-","."));
			// Colors only the character at offset 1, which is the first character of the index
			// right after the leading 第.
			spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange)),1,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.setText(R.id.tv_GoodCourse_Time, spannableString);
			holder.setText(R.id.tv_GoodCourse_Teach, itemData.getCoursedetail().getName());
			String str="￥"+itemData.getCoursedetail().getVipPrice()+"/"+itemData.getCoursedetail().getCpList().size()+"课时";
			SpannableString priceString=new SpannableString(str);
			// The red and bold spans run from the currency sign up to but not including the first
			// "/", so in "￥99/12课时" only "￥99" is highlighted; the lesson count is the size of
			// getCpList().
			priceString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),0,str.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceString.setSpan(new StyleSpan(Typeface.BOLD),0,str.indexOf("/"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.setText(R.id.tv_GoodCourse_Price,priceString);


			ImageView tagsView=holder.getView(R.id.tv_GoodCourse_Style);
			// Set visible first because a recycled row may still carry GONE from an earlier item.
			tagsView.setVisibility(View.VISIBLE);
			if(itemData.getCoursedetail().getTags()!=null){
				String tag=itemData.getCoursedetail().getTags();
				// Only the first comma-separated tag picks the badge, so "a,b" is matched as "a".
				if(tag.contains(",")){
					tag=tag.split(",")[0];
				}

				if(tag.equals("英语")){
					tagsView.setBackground(mContext.getResources().getDrawable(icon[0]));
				}else  if(tag.equals("国学")){
					tagsView.setBackground(mContext.getResources().getDrawable(icon[1]));
				}else  if(tag.equals("亲子")){
					tagsView.setBackground(mContext.getResources().getDrawable(icon[2]));
				}else {
					tagsView.setVisibility(View.GONE);
				}
			}else{
				tagsView.setVisibility(View.GONE);
			}
		}

	}

}
