package com.easemob.education.view.autobanner;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.model.http.response.ResponseBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：把图片列表放进Banner，点击回调
 */
public class BannerType {

    public interface OnHomeBannerClickListener {
        void onBannerItemClick(int position, ResponseBanner.ImgsBean res);
    }

    private OnHomeBannerClickListener onHomeBannerClickListener;
    private Banner banner;

    public BannerType(OnHomeBannerClickListener onHomeBannerClickListener, Banner banner) {
        this.onHomeBannerClickListener = onHomeBannerClickListener;
        this.banner = banner;
    }

    public void refreshData(List<ResponseBanner.ImgsBean> list) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final ResponseBanner.ImgsBean bean = list.get(i);
            ImageView imageView = new ImageView(banner.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(banner.getContext()).load(bean.getImgUrl()).placeholder(R.drawable.bg_photo_normal).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHomeBannerClickListener != null) {
                        onHomeBannerClickListener.onBannerItemClick(position, bean);
                    }
                }
            });
            views.add(imageView);
        }
        banner.setViews(views);
    }
}
