/*
 * Lets a caller pick one local image. It lists the device album from AlbumManager in a
 * three-column grid, and tapping a cell toggles the adapter's selection. The preview button opens
 * PhotoPreviewActivity with the selected bean. The title's right button returns the selected file
 * as a file Uri with RESULT_OK. Both preview and confirm first ask the adapter whether anything is
 * selected, and show a toast and stop when nothing is.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.AlbumAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.ui.SimpleActivity;
import com.easemob.education.utils.AlbumManager;
import com.easemob.education.view.CommomTitleView;

import java.io.File;

/**
 * 相册：选择一张图片，以 data.getData() 返回图片的 Uri
 */
public class AlbumActivity extends SimpleActivity implements CommomTitleView.OnClickByTitileAction, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.rv_album)
    RecyclerView rv_album;

    private AlbumAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_album_;
    }

    @Override
    protected void initEventAndData() {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "相册");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "确定");
        titleView.setOnClickByTitileAction(this);
        rv_album.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new AlbumAdapter(rv_album, AlbumManager.getLocalAlbum(this), R.layout.item_album_);
        mAdapter.setOnItemClickListener(this);
        rv_album.setAdapter(mAdapter);
        // Preview is a plain view outside the title bar, and it is the only view given this
        // activity as its click listener, so onClick below serves only preview.
        findViewById(R.id.preview).setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // Selection state lives only in the adapter; the preview and confirm handlers read it back
        // from there.
        mAdapter.changeSelectState(position);
    }

    //预览选中的图片
    @Override
    public void onClick(View v) {
        if (!mAdapter.selectSate()) {
            Toast.makeText(mContext, "请选择图片。", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        intent.putExtra("key_bean", mAdapter.getSelectBean());
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        if (!mAdapter.selectSate()) {
            Toast.makeText(mContext, "请选择图片。", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(mAdapter.getSelectBean().getAlbum_path()))));
        finish();
    }
}
