/*
 * Shows the recorded videos of one room that are already saved in the local download folder, and
 * opens the player when one is tapped. initEventAndData reads the title, cover image and room id
 * from the intent and asks the presenter for the room's video list. The presenter answers through
 * showContent, which parses the JSON and hands the rows to initAdapter. getFilesAllName then keeps
 * only the files on disk whose display name equals a row's name, and those files become the list
 * items. Tapping an item starts PlayVideoActivity with that file's absolute path.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.adapter.DownloadFileAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.bpdownload.dbcontrol.DownloadFileUtil;
import com.easemob.education.model.http.response.ResponseDownLoadVideo;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.DownloadContract;
import com.easemob.education.presenter.main.DownLoadPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileActivity extends RootActivity<DownLoadPresenter> implements DownloadContract.View, CommomTitleView.OnClickByTitileAction {

    /**
     * Set once in initEventAndData; extral_CoverImg becomes the picture of every FileBean, or an
     * empty string when the extra is absent.
     */
    private String extral_title;
    private String extral_CoverImg;
    private String extral_RoomId;

    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.xv_file_)
    XRecyclerView xv_file_;


    private DownloadFileAdapter mAdapter;

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_downloadfile_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Extras "key1", "key2" and "key3" hold the title, cover image and room id; without a room
        // id no request is made and the loading state is never entered.
        Intent intent = getIntent();
        extral_title = intent.getStringExtra("key1");
        extral_CoverImg = intent.getStringExtra("key2");
        if (extral_title != null) {
            initializeTitle(extral_title);
        }
        extral_RoomId = intent.getStringExtra("key3");
        if (extral_RoomId != null) {
            // The loading state stays up until the presenter calls showContent, which switches
            // back to stateMain.
            stateLoading();
            mPresenter.getDownLoadData(extral_RoomId);
        }
    }

    private void initializeTitle(String title) {
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, title);
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "");
        titleView.setOnClickByTitileAction(this);
    }

    @Override
    public void showContent(JsonElement response) {
        // stateMain runs before the null check, so a null response leaves the main state showing
        // with no adapter.
        stateMain();
        if (response != null) {
            ResponseDownLoadVideo mResponseDownLoadVideo = GsonParseUtils.parseJSON(response.toString(), ResponseDownLoadVideo.class);
            List<ResponseDownLoadVideo.VideoBean> rows = mResponseDownLoadVideo.getRows();
            initAdapter(rows);
        }

    }

    private void initAdapter(List<ResponseDownLoadVideo.VideoBean> rows) {
        // An empty server list and an empty local match both end in the error state instead of an
        // empty list.
        if (rows == null || rows.size() == 0) {
            stateError();
            return;
        }
        // Refresh and load-more are off because the list is built once from a single response.
        xv_file_.setPullRefreshEnabled(false);
        xv_file_.setLoadingMoreEnabled(false);
        xv_file_.setLayoutManager(new LinearLayoutManager(this));
        List<FileBean> filesAllName = getFilesAllName(DownloadFileUtil.getFileDefaultPath(), rows);
        if (filesAllName == null || filesAllName.size() == 0) {
            stateError();
            return;
        }
        mAdapter = new DownloadFileAdapter(xv_file_, filesAllName, R.layout.item_download_file_);
        xv_file_.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The player receives a local absolute path under "key1", and position indexes the
                // adapter's filtered list.
                Intent playIntent = new Intent(DownloadFileActivity.this.mContext, PlayVideoActivity.class);
                FileBean mFileBean = mAdapter.getItem(position);
                playIntent.putExtra("key1", mFileBean.fileUrl);
                mContext.startActivity(playIntent);
            }
        });
    }

    /**
     * 根据路径获取其下的文件夹下所有视频名称
     */
    public List<FileBean> getFilesAllName(String path, List<ResponseDownLoadVideo.VideoBean> rows) {

        List<FileBean> mFileBeenList = new ArrayList<>();
        FileBean mFileBean;

        // A missing folder leaves mFileBeenList empty, so the result is empty; a path that cannot
        // be listed returns null instead, which initAdapter also treats as an error.
        File file = new File(path);
        //如果此文件夹存在
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                Log.e("error", "空目录");
                return null;
            }
            for (int i = 0; i < files.length; i++) {
                mFileBean = new FileBean();
                String Name = files[i].getName();
                // The display name is the text after the last ")" up to the last "."; for example
                // "(3)lesson.mp4" gives "lesson". Without ")" the start is 0, and without "." the
                // name runs to its end.
                mFileBean.setFileName(Name.substring(Name.lastIndexOf(")") + 1, Name.contains(".") ? Name.lastIndexOf(".") : Name.length()));
                mFileBean.setFileUrl(files[i].getAbsolutePath());
                if (extral_CoverImg == null) {
                    mFileBean.setFilePic("");
                } else {
                    mFileBean.setFilePic(extral_CoverImg);
                }
                mFileBeenList.add(mFileBean);

            }
        }
        List<FileBean> resultBeanList = new ArrayList<>();
        if (rows == null || rows.size() == 0) {
            return resultBeanList;
        }
        // Names must match getCrvName exactly, and each match copies that row's time into the
        // bean. A file matching two rows is added twice as the same object, carrying the later
        // row's time. The order follows the directory listing.
        for (int i = 0; i < mFileBeenList.size(); i++) {
            for (int j = 0; j < rows.size(); j++) {
                if (rows.get(j).getCrvName().equals(mFileBeenList.get(i).getFileName())) {
                    mFileBeenList.get(i).setFileTime(rows.get(j).getCeationTime());
                    resultBeanList.add(mFileBeenList.get(i));
                }
            }

        }
        return resultBeanList;
    }

    /**
     * Holds one list item; fileTime is set only on files that matched a server row.
     */
    public class FileBean {

        private String fileName;
        private String fileTime;
        private String filePic;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileTime() {
            return fileTime;
        }

        public void setFileTime(String fileTime) {
            this.fileTime = fileTime;
        }

        public String getFilePic() {
            return filePic;
        }

        public void setFilePic(String filePic) {
            this.filePic = filePic;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
