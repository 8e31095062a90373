/*
 * Shows class label images from path strings in cells sized from the screen width.
 */
package com.easemob.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.utils.ScreenUtils;

import java.util.Collection;

public class ClassLableAdapter extends BaseRecyclerAdapter<String> {
    public ClassLableAdapter(RecyclerView view, Collection<String> datas, int resId) {
        super(view, datas, resId);
    }
    @Override
    public void convert(RecyclerHolder holder, String imgPath, int position, boolean isScrolling) {

        ImageView view = holder.getView(R.id.img_ClassLable);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // Width is (screen − 50dp) / 4 and height is (screen − 50dp) / 5. For example, at 1080px
        // and density 3: 930 / 4 = 232px wide, 930 / 5 = 186px tall.
        layoutParams.width=(TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,50)))/4;
        layoutParams.height=(TApplication.getInstance().ScreenWidth-(ScreenUtils.dip2px(mContext,50)))/5;
        view.setLayoutParams(layoutParams);
        // The base path has no trailing slash, so imgPath must supply its own leading separator.
        // bg_photo_normal shows until the image loads.
        holder.setImageResource(R.id.img_ClassLable,"http://www.upload-host.example/uds/upload"+imgPath,R.drawable.bg_photo_normal);
    }
}
