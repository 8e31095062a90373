/*
 * Shows one album image full screen. The launching intent supplies an AlbumBean, Glide loads its
 * path into a zoomable view, and the title bar's back icon closes the screen.
 */
package com.easemob.education.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easemob.education.R;
import com.easemob.education.model.bean.AlbumBean;
import com.easemob.education.ui.SimpleActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.zoom.PhotoView;

public class PhotoPreviewActivity extends SimpleActivity implements CommomTitleView.OnClickByTitileAction {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.zoomView)
    PhotoView zoomView;

    public AlbumBean extra_bean;

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_preview_;
    }

    @Override
    protected void initEventAndData() {
        initializeTitle();
        // The starting intent must carry an AlbumBean under key_bean. With no extras, getExtras
        // returns null and this line fails before any image loads.
        extra_bean = (AlbumBean) getIntent().getExtras().get("key_bean");
        // The placeholder drawable shows until loading finishes, and centerCrop fills the view,
        // cropping the edges of images whose aspect ratio differs.
        Glide.with(this).load(extra_bean.getAlbum_path()).
                placeholder(R.drawable.bg_photo_normal).centerCrop().into(zoomView);
    }

    private void initializeTitle() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "图片预览");
        titleView.setOnClickByTitileAction(this);
    }



    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

}
