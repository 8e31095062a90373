/*
 * Manages downloads for one course. The top list shows the course's videos that are neither queued
 * nor already saved as files, each with a check mark. The bottom list shows this user's download
 * tasks for the course, read from the download database. Starting a download checks the selection
 * and the network settings, then adds one task per chosen video at the preferred quality. It then
 * rebuilds both lists and broadcasts download_success so offline screens refresh. Edit mode,
 * toggled by the title's right button, reveals select-all and delete controls for the task list,
 * and the task adapter reports back through OnSelectAll and DownloadAllListen.
 */
package com.easemob.education.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.DownLoadAdapter;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.bpdownload.dbcontrol.DownLoadUtils;
import com.easemob.education.bpdownload.dbcontrol.DownloadFileUtil;
import com.easemob.education.bpdownload.dbcontrol.DownloadManager;
import com.easemob.education.bpdownload.dbcontrol.DownloadQualityManager;
import com.easemob.education.bpdownload.dbcontrol.bean.SQLDownLoadInfo;
import com.easemob.education.bpdownload.dbcontrol.bean.TaskInfo;
import com.easemob.education.bpdownload.iface.DoDownloadListen;
import com.easemob.education.bpdownload.iface.DownloadAllListen;
import com.easemob.education.model.http.response.ResponseDownLoadVideo;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.presenter.im.DownloadContract;
import com.easemob.education.presenter.main.DownLoadPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.AlertDialogManager;
import com.easemob.education.utils.SystemUtil;
import com.easemob.education.view.CommomTitleView;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：选择课程视频下载，查看下载中的任务（开始/暂停/全部/删除）
 */
public class DownloadActivity extends RootActivity<DownLoadPresenter> implements DownloadContract.View, CommomTitleView.OnClickByTitileAction,
        View.OnClickListener, DownLoadAdapter.OnSelectAll, DownloadAllListen {
    @BindView(R.id.titleView)
    CommomTitleView titleView;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;
    @BindView(R.id.rv_download)
    RecyclerView rv_download;
    @BindView(R.id.tv_allTask)
    TextView tv_allTask;
    @BindView(R.id.editLayout)
    View editLayout;
    @BindView(R.id.tv_selectAll)
    TextView tv_selectAll;

    /**
     * Course id from the key1 extra. It is used for the video request, the task lookup and every
     * new task.
     */
    private String extral_CriId;
    /**
     * Read when the activity object is built, so a stored user must exist before this screen
     * opens.
     */
    private String userId = TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
    /**
     * Task runner taken from DownLoadService. The task adapter also receives it for starting and
     * stopping tasks.
     */
    private DownLoadUtils downLoadUtils = DownLoadService.getDownLoadManager();
    private DownloadManager downloadManager;
    private List<ResponseDownLoadVideo.VideoBean> rows = new ArrayList<>();//课程的全部视频
    /**
     * Selection flags live on these beans, and refreshVideos resets them to false whenever it
     * rebuilds this list.
     */
    private List<ResponseDownLoadVideo.VideoBean> videos = new ArrayList<>();//可选择下载的视频
    private BaseRecyclerAdapter<ResponseDownLoadVideo.VideoBean> videoAdapter;
    private DownLoadAdapter mAdapter;
    /**
     * True while the task list is in edit mode; only switchEdit changes it.
     */
    private boolean isEdit;

    @Override
    protected int getLayout() {
        return R.layout.activity_download_;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        titleView.setTitleContent(CommomTitleView.Location.LEFT, R.drawable.back_title, "");
        titleView.setTitleContent(CommomTitleView.Location.MIDDLE, "下载管理");
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, "编辑");
        titleView.setOnClickByTitileAction(this);
        extral_CriId = getIntent().getStringExtra("key1");
        downloadManager = new DownloadManager(this);
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the videos list itself, so refreshVideos clears and refills that list
        // rather than replacing it.
        videoAdapter = new BaseRecyclerAdapter<ResponseDownLoadVideo.VideoBean>(rv_video, videos, R.layout.item_download_video_) {
            @Override
            public void convert(RecyclerHolder holder, ResponseDownLoadVideo.VideoBean item, int position, boolean isScrolling) {
                holder.setText(R.id.downloadTitle, item.getCrvName());
                ((ImageView) holder.getView(R.id.selectIcon)).setImageResource(item.isSelectTag() ? R.drawable.choice : R.drawable.unchoice);
            }
        };
        videoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Flips the tapped video's flag and redraws to swap its check icon.
                videos.get(position).setSelectTag(!videos.get(position).isSelectTag());
                videoAdapter.notifyDataSetChanged();
            }
        });
        rv_video.setAdapter(videoAdapter);
        rv_download.setLayoutManager(new LinearLayoutManager(this));
        // The key2 extra is handed to the adapter, with 4 when the extra is absent.
        mAdapter = new DownLoadAdapter(this, rv_download, new ArrayList<TaskInfo>(), R.layout.item_download_,
                this, downLoadUtils, getIntent().getIntExtra("key2", 4), this);
        rv_download.setAdapter(mAdapter);
        // Tasks load before the video request is sent, so refreshVideos can exclude them when the
        // reply arrives.
        refreshTasks();
        tv_allTask.setOnClickListener(this);
        tv_selectAll.setOnClickListener(this);
        findViewById(R.id.tv_selectVideo).setOnClickListener(this);
        findViewById(R.id.startDownload).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        stateLoading();
        mPresenter.getDownLoadData(extral_CriId);
    }

    @Override
    public void showContent(JsonElement data) {
        stateMain();
        if (data == null) {
            Toast.makeText(mContext, "获取视频列表失败。", Toast.LENGTH_SHORT).show();
            return;
        }
        // rows keeps every video of the course, and the selectable list is derived from it.
        rows = GsonParseUtils.parseJSON(data.toString(), ResponseDownLoadVideo.class).getRows();
        refreshVideos();
    }

    /**
     * 可下载的视频：不在下载列表中，也未下载完成
     */
    private void refreshVideos() {
        // Collects the ids of the tasks already listed; a video whose id is among them is skipped.
        List<String> taskIds = new ArrayList<>();
        for (TaskInfo task : mAdapter.getAdapterData()) {
            taskIds.add(task.getTaskID());
        }
        videos.clear();
        for (ResponseDownLoadVideo.VideoBean bean : rows) {
            // A saved file is found by name: the default path, then the id in parentheses, then
            // the name and .mp4. For example, id 12 and name Intro give (12)Intro.mp4 after the
            // path.
            if (!taskIds.contains(bean.getId()) && !new File(DownloadFileUtil.getFileDefaultPath() + "(" + bean.getId() + ")" + bean.getCrvName() + ".mp4").exists()) {
                // Marks reset on each rebuild, so a refresh drops earlier selections.
                bean.setSelectTag(false);
                videos.add(bean);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * 下载列表：本课程未删除的下载任务
     */
    private void refreshTasks() {
        // Fills the adapter's own list in place; the adapter was given a fresh empty list when it
        // was created.
        List<TaskInfo> tasks = mAdapter.getAdapterData();
        tasks.clear();
        // Only tasks the query returns for this user and course are shown, with progress taken
        // from the stored file and downloaded sizes.
        for (SQLDownLoadInfo info : downloadManager.getDownLoadInfoByIDByCourseReally(userId, extral_CriId)) {
            TaskInfo task = new TaskInfo();
            task.setTaskID(info.getTaskID());
            task.setTitleName(info.getTitle());
            task.setFileSize(info.getFileSize());
            task.setDownFileSize(info.getDownloadSize());
            tasks.add(task);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_selectVideo:
                // Marks every listed video for download.
                for (ResponseDownLoadVideo.VideoBean bean : videos) {
                    bean.setSelectTag(true);
                }
                videoAdapter.notifyDataSetChanged();
                break;
            case R.id.startDownload:
                startDownload();
                break;
            case R.id.tv_allTask:
                // The button text doubles as state. It decides whether this click starts or pauses
                // all tasks, and resetState sets it back to start all.
                if ("全部开始".equals(tv_allTask.getText().toString())) {
                    mAdapter.startAllTask(userId);
                    tv_allTask.setText("全部暂停");
                } else {
                    mAdapter.stopAllTask();
                    tv_allTask.setText("全部开始");
                }
                break;
            case R.id.tv_selectAll:
                // The label also carries state: 全选 means select every task, and any other text
                // clears the selection.
                boolean selectAll = "全选".equals(tv_selectAll.getText().toString());
                mAdapter.selectAll(selectAll);
                tv_selectAll.setText(selectAll ? "取消全选" : "全选");
                break;
            case R.id.tv_delete:
                // selectTaskIds is the adapter's collection of ticked tasks.
                if (mAdapter.selectTaskIds.size() == 0) {
                    Toast.makeText(mContext, "请选择要删除的视频。", Toast.LENGTH_SHORT).show();
                    break;
                }
                // A copy of the ids is passed, not the live collection. refreshVideos then lists
                // the freed videos again unless their files exist.
                mAdapter.removeData(new ArrayList<>(mAdapter.selectTaskIds), null);
                tv_selectAll.setText("全选");
                refreshVideos();
                break;
        }
    }

    /**
     * 下载选中的视频：仅wifi下载时需连接wifi，使用移动网络时先确认
     */
    private void startDownload() {
        final List<ResponseDownLoadVideo.VideoBean> selects = new ArrayList<>();
        for (ResponseDownLoadVideo.VideoBean bean : videos) {
            if (bean.isSelectTag()) {
                selects.add(bean);
            }
        }
        // Checks run in order: selection, the wifi-only setting, any network, then a prompt on
        // mobile data. For example, with wifi-only off and only mobile data, the dialog asks
        // before adding tasks.
        if (selects.size() == 0) {
            Toast.makeText(mContext, "请选择要下载的视频。", Toast.LENGTH_SHORT).show();
        } else if (TApplication.getInstance().getAppComponent().preferencesHelper().getWifiDownload() && !SystemUtil.isWifiConnected()) {
            Toast.makeText(mContext, "您已设置仅wifi下载，请检查wifi是否已连接。", Toast.LENGTH_SHORT).show();
        } else if (!SystemUtil.isNetworkConnected()) {
            Toast.makeText(mContext, "网络不可用，请检查网络连接。", Toast.LENGTH_SHORT).show();
        } else if (!SystemUtil.isWifiConnected()) {
            // Declining in the dialog leaves the selection as it is.
            AlertDialogManager.getInstance().switchWifiWindowDialog(this, new DoDownloadListen() {
                @Override
                public void goDownload() {
                    addTasks(selects);
                }

                @Override
                public void noDownload() {
                }
            });
        } else {
            addTasks(selects);
        }
    }

    private void addTasks(List<ResponseDownLoadVideo.VideoBean> selects) {
        // The chosen quality is saved for this user before the tasks are added.
        String quality = TApplication.getInstance().getAppComponent().preferencesHelper().getDownloadQuality();
        new DownloadQualityManager(this).saveUserVideoQuality(userId, quality);
        for (ResponseDownLoadVideo.VideoBean bean : selects) {
            // The task id is the video id, which refreshVideos and the file name check both rely
            // on.
            downLoadUtils.addTask(bean.getId(), extral_CriId, getPlayUrl(bean, quality), bean.getCrvName() + ".mp4", bean.getCrvName());
        }
        refreshTasks();
        refreshVideos();
        // CourseOffLineActivity receives this broadcast and reloads its lists to show the new
        // tasks.
        sendBroadcast(new Intent("download_success"));
    }

    /**
     * 从播放信息中取所选清晰度的地址，没有时取第一个
     */
    private String getPlayUrl(ResponseDownLoadVideo.VideoBean bean, String quality) {
        // crvPath holds a JSON string, which is parsed again to reach the play list.
        List<ResponseDownLoadVideo.VideoBean.CrvPathBean.PlayInfoListBean.PlayInfoBean> playInfos = GsonParseUtils.parseJSON(bean.getCrvPath(),
                ResponseDownLoadVideo.VideoBean.CrvPathBean.class).getPlayInfoList().getPlayInfo();
        for (ResponseDownLoadVideo.VideoBean.CrvPathBean.PlayInfoListBean.PlayInfoBean playInfo : playInfos) {
            if (quality.equals(playInfo.getDefinition())) {
                return playInfo.getPlayURL();
            }
        }
        // Falls back to the first entry when no definition matches the quality. With an empty
        // list, get(0) throws IndexOutOfBoundsException.
        return playInfos.get(0).getPlayURL();
    }

    @Override
    public void onSelect() {
        // Adapter callback that switches the button to offer clearing the selection.
        tv_selectAll.setText("取消全选");
    }

    @Override
    public void onUnSelect() {
        // Adapter callback that switches the button back to select all.
        tv_selectAll.setText("全选");
    }

    @Override
    public void removeAll() {
        // Adapter callback that leaves edit mode.
        switchEdit(false);
    }

    @Override
    public void resetState() {
        // Adapter callback that returns the start/pause button to start all.
        tv_allTask.setText("全部开始");
    }

    //有视频下载完成
    @Override
    public void onDownLoadAll() {
        sendBroadcast(new Intent("download_success"));
    }

    private void switchEdit(boolean edit) {
        // Entering or leaving edit mode always clears the task selection and resets the select-all
        // label.
        isEdit = edit;
        mAdapter.switchEdit(edit);
        mAdapter.selectAll(false);
        tv_selectAll.setText("全选");
        editLayout.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The right title button reads 完成 in edit mode and 编辑 otherwise.
        titleView.setTitleContent(CommomTitleView.Location.RIGHT, edit ? "完成" : "编辑");
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Each press of the right title button toggles edit mode.
        switchEdit(!isEdit);
    }
}
