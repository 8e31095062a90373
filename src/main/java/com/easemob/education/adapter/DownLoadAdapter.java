/*
 * Binds download tasks to a RecyclerView list and controls each task from its row: the list holds
 * finished tasks (isDownload 3, tapping plays the video) or running tasks (isDownload 4, tapping
 * pauses or resumes). The constructor registers an inner DownLoadListener on DownLoadUtils, so
 * progress, success and error events change realDatas and refresh the list. In edit mode, taps
 * toggle selection instead: selectTaskIds and each TaskInfo's select tag are kept in step, and
 * OnSelectAll reports whether every row is selected. Batch start, stop and remove go through
 * DownLoadUtils for the running tasks and DownloadManager for the stored state, and they broadcast
 * "download_success".
 */
package com.easemob.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.adapter.base.BaseRecyclerAdapter;
import com.easemob.education.adapter.base.RecyclerHolder;
import com.easemob.education.bpdownload.dbcontrol.DownLoadUtils;
import com.easemob.education.bpdownload.dbcontrol.DownloadManager;
import com.easemob.education.bpdownload.dbcontrol.bean.SQLDownLoadInfo;
import com.easemob.education.bpdownload.dbcontrol.bean.TaskInfo;
import com.easemob.education.bpdownload.iface.DownLoadListener;
import com.easemob.education.bpdownload.iface.DownloadAllListen;
import com.easemob.education.ui.activity.DownloadActivity;
import com.easemob.education.ui.activity.PlayVideoActivity;
import com.easemob.education.utils.CleanMessageUtil;
import com.easemob.education.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 下载列表适配器
 */
public class DownLoadAdapter extends BaseRecyclerAdapter<TaskInfo> implements View.OnClickListener {
    private Activity activity;

    private OnSelectAll onSelectAll;
    private boolean isEdit;
    /**
     * This mode decides what a row tap does in onClick, where 3 plays a finished video and 4
     * toggles a running download. Other values do nothing there.
     */
    private int isDownload;//3.下载完成，4下载中

    private DownLoadUtils downLoadUtils;
    private DownloadManager downloadManager;

    private DownloadAllListen downloadAllListen;

    private boolean isAnimation = true;//是否使用动画

    /**
     * The task ids of the selected rows, kept in step with each TaskInfo's select tag by
     * changeSelectState, selectAll and removeData.
     */
    public List<String> selectTaskIds = new ArrayList<>();//保存选中的taskId

    public DownLoadAdapter(Activity activity,
                           RecyclerView recyclerView,
                           Collection<TaskInfo> datas,
                           int itemLayoutId,
                           OnSelectAll onSelectAll,
                           DownLoadUtils downLoadUtils,
                           int isDownload,
                           DownloadAllListen downloadAllListen) {
        super(recyclerView, datas, itemLayoutId);
        this.activity = activity;
        this.onSelectAll = onSelectAll;
        this.isDownload = isDownload;
        // The DownloadManager is built from mContext, which the base adapter supplies, so this
        // must come after super.
        downloadManager = new DownloadManager(mContext);
        this.downLoadUtils = downLoadUtils;
        // Registering this listener sends every task's progress, success and error events into
        // realDatas for this adapter.
        downLoadUtils.setAllTaskListener(new DownloadManagerListener());
        this.downloadAllListen = downloadAllListen;
    }


    /**
     * After a batch start or stop, these flags override each row's own downloading state in
     * convert. A single row tap in onClick clears them.
     */
    private boolean startAll = false;
    private boolean stopAll = false;

    /**
     * 绑定数据
     *
     * @param holder   holder
     * @param taskInfo 任务
     */
    @Override
    public void convert(RecyclerHolder holder, final TaskInfo taskInfo, final int position, boolean isScrolling) {

        if (taskInfo.getProgress() == 0) {
            holder.setText(R.id.downloadTitle, taskInfo.getTitleName());
        } else {
            holder.setText(R.id.downloadTitle, taskInfo.getTitleName());
        }
        ProgressBar progressBar = holder.getView(R.id.downloadSeekBar);

        // The bar takes the task's progress value directly, and the text below shows downloaded
        // size over total size, both formatted by CleanMessageUtil.
        progressBar.setProgress(taskInfo.getProgress());
        holder.setText(R.id.downLoadPercentage, CleanMessageUtil.getFormatSize(taskInfo.getDownFileSize()) + " / " + CleanMessageUtil.getFormatSize(taskInfo.getFileSize()));
        ImageView selectIcon = holder.getView(R.id.selectIcon);
        ImageView downloadIcon = holder.getView(R.id.downloadIcon);

        if (isEdit) {//编辑模式状态
            selectIcon.setVisibility(View.VISIBLE);
            // The scale-in animation plays only when edit mode has just been switched on.
            // Selection changes and select-all turn isAnimation off, so the icons don't animate
            // again on each refresh.
            if (isAnimation) {
                selectIcon.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale_in));
            }

            if (taskInfo.isSelectTag()) {
                selectIcon.setImageResource(R.drawable.choice);
            } else {
                selectIcon.setImageResource(R.drawable.unchoice);
            }
        } else {//非编辑模式状态
            selectIcon.setVisibility(View.GONE);

            // The pause icon zt1 means the task is downloading and ks1 means it is idle. onClick
            // later reads this icon back to decide whether to stop or start.
            if (downLoadUtils.isTaskdownloading(taskInfo.getTaskID())) {//下载中
                downloadIcon.setImageResource(R.drawable.zt1);
            } else {
                downloadIcon.setImageResource(R.drawable.ks1);
            }
            // stopAll and startAll are checked after the per-task state, so a batch action wins.
            // The two are never set to true together.
            if (stopAll) {
                downloadIcon.setImageResource(R.drawable.ks1);
            }
            if (startAll) {
                downloadIcon.setImageResource(R.drawable.zt1);
            }
        }

        LinearLayout mainDownload = holder.getView(R.id.mainDownload);
        // The position is stored as the row's tag so onClick can find the TaskInfo in realDatas.
        mainDownload.setTag(position);
        mainDownload.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainDownload) {
            if (isEdit) {
                // In edit mode, a tap only toggles that row's selection.
                changeSelectState((int) v.getTag());
            } else {//非编辑模式状态
                //region 是否允许wifi下载限制
                if (((DownloadActivity) activity).onclickTag) {
                    ((DownloadActivity) activity).onclickTag = false;
                    ((DownloadActivity) activity).handlerClick.sendEmptyMessageDelayed(0, 1000);
                    // A tap is handled only while the activity's onclickTag is true. It is cleared
                    // here and message 0 is posted to handlerClick after 1000 ms, which spaces out
                    // quick repeated taps.
                    if (onSelectAll != null) {
                        onSelectAll.resetState();
                    }
                    //是否仅允许wifi下载
                    if (TApplication.getInstance().getAppComponent().preferencesHelper().getWifiDownload()) {
                        // If downloads are limited to Wi-Fi, finished items still play without any
                        // network check, but a running item needs Wi-Fi to be connected.
                        if (isDownload == 3 || SystemUtil.isWifiConnected()) {//如果仅允许wifi下载，并且是wifi状态则下载（已下载完成的直接播放）
                            stopAll = false;
                            startAll = false;
                            LinearLayout mainDownload = (LinearLayout) v;
                            ImageView downloadIcon = mainDownload.findViewById(R.id.downloadIcon);
                            switch (isDownload) {
                                case 3://下载完成
                                    Intent intentPlay = new Intent(mContext, PlayVideoActivity.class);
                                    intentPlay.putExtra("key1", realDatas.get((int) v.getTag()).getTitleName());
                                    mContext.startActivity(intentPlay);
                                    break;
                                case 4://下载中（点击下载列表）
                                    // Whether the task is running is read from the icon: if the
                                    // drawable's constant state matches zt1, the tap stops the
                                    // task. Otherwise it moves the task back to the cache state in
                                    // SQLite for the current user, broadcasts, and then starts it.
                                    if (downloadIcon.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.zt1).getConstantState())) {//当前是下载中
                                        downloadIcon.setImageResource(R.drawable.ks1);
                                        downLoadUtils.stopTask(realDatas.get((int) v.getTag()).getTaskID());
                                    } else {
                                        downloadIcon.setImageResource(R.drawable.zt1);
                                        //SQLite
                                        downloadManager.switchDownloadTaskToCache(
                                                TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),
                                                realDatas.get((int) v.getTag()).getTaskID());
                                        TApplication.getInstance().sendBroadcast(new Intent("download_success"));
                                        downLoadUtils.startTask(realDatas.get((int) v.getTag()).getTaskID());
                                    }
                                    break;
                            }
                        } else {
                            Toast.makeText(mContext, "您已设置仅wifi下载，请检查wifi是否已连接。", Toast.LENGTH_SHORT).show();
                        }
                    } else {//不限制wifi下载
                        // Without the Wi-Fi limit, any connected network is enough. The mode
                        // handling matches the Wi-Fi branch above.
                        if (isDownload == 3 || SystemUtil.isNetworkConnected()) {//如果网络可用，则进行下载（已下载完成的直接播放）
                            stopAll = false;
                            startAll = false;
                            LinearLayout mainDownload = (LinearLayout) v;
                            ImageView downloadIcon = mainDownload.findViewById(R.id.downloadIcon);
                            switch (isDownload) {
                                case 3://下载完成
                                    Intent intentPlay = new Intent(mContext, PlayVideoActivity.class);
                                    intentPlay.putExtra("key1", realDatas.get((int) v.getTag()).getTitleName());
                                    mContext.startActivity(intentPlay);
                                    break;
                                case 4://下载中（点击下载列表）
                                    if (downloadIcon.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(mContext, R.drawable.zt1).getConstantState())) {//当前是下载中
                                        downloadIcon.setImageResource(R.drawable.ks1);
                                        downLoadUtils.stopTask(realDatas.get((int) v.getTag()).getTaskID());
                                    } else {
                                        downloadIcon.setImageResource(R.drawable.zt1);
                                        //SQLite
                                        downloadManager.switchDownloadTaskToCache(
                                                TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),
                                                realDatas.get((int) v.getTag()).getTaskID());
                                        TApplication.getInstance().sendBroadcast(new Intent("download_success"));
                                        downLoadUtils.startTask(realDatas.get((int) v.getTag()).getTaskID());
                                    }

                                    break;
                            }
                        } else {
                            Toast.makeText(mContext, "网络不可用，请检查网络连接。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                //endregion
            }
        }
    }

    /**
     * Switching modes refreshes every row, and isAnimation is true only when entering edit mode.
     */
    public void switchEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (isEdit) {
            isAnimation = true;
        } else {
            isAnimation = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 改变选中状态
     *
     * @param position 选中的位置
     */
    public void changeSelectState(int position) {
        // Only the tapped position is changed. For example, with three rows where rows 0 and 1 are
        // selected, tapping row 2 adds its id, flips its tag, and then calls onSelect, because
        // isSelectAll now returns true.
        isAnimation = false;
        for (int i = 0, size = realDatas.size(); i < size; i++) {
            if (i == position) {
                if (realDatas.get(position).isSelectTag()) {
                    selectTaskIds.remove(realDatas.get(i).getTaskID());
                } else {
                    selectTaskIds.add(realDatas.get(i).getTaskID());
                }
                realDatas.get(position).setSelectTag(!realDatas.get(position).isSelectTag());
            }
        }
        notifyDataSetChanged();
        // The host hears onSelect when every row is selected and onUnSelect otherwise, so its
        // select-all control follows single taps.
        if (onSelectAll != null) {
            if (isSelectAll()) {
                onSelectAll.onSelect();
            } else {
                onSelectAll.onUnSelect();
            }
        }
    }

    /**
     * 全选/取消全选
     *
     * @param selectTag true全选，false取消全选
     */
    public void selectAll(boolean selectTag) {
        isAnimation = false;
        // The id list is rebuilt from scratch. After selectAll(true) it holds every task id, and
        // after selectAll(false) it is empty.
        selectTaskIds.clear();
        if (realDatas != null) {
            for (int i = 0, size = realDatas.size(); i < size; i++) {
                realDatas.get(i).setSelectTag(selectTag);
                if (selectTag) {
                    selectTaskIds.add(realDatas.get(i).getTaskID());
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 判断当前item是否全部是选中状态
     *
     * @return true 全部选中状态  false 不是全部选中状态
     */
    private boolean isSelectAll() {
        if (realDatas != null) {
            for (int i = 0; i < realDatas.size(); i++) {
                if (!realDatas.get(i).isSelectTag()) {
                    return false;
                }
            }
        }
        // A null or empty list counts as fully selected.
        return true;
    }

    /**
     * 删除item
     *
     * @param taskIds 要删除的taskId
     */
    public void removeData(List<String> taskIds, String currentTaskId) {

        //新建list保存未删除的数据，再替换现有list的数据
        List<TaskInfo> paramList = new ArrayList<>();
        // Kept rows go into a new list. Each removed row is stopped and marked deleted in the
        // database for the current user.
        for (int i = 0; i < realDatas.size(); i++) {
            if (!taskIds.contains(realDatas.get(i).getTaskID())) {
                paramList.add(realDatas.get(i));
            } else {
                downLoadUtils.stopTask(realDatas.get(i).getTaskID());
                downloadManager.switchDownloadTaskToDelete(
                        TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),
                        realDatas.get(i).getTaskID());
            }
        }
        // Clearing the list and adding the kept rows back keeps the same list object that
        // getAdapterData hands out.
        selectTaskIds.clear();
        realDatas.clear();
        realDatas.addAll(paramList);
        notifyDataSetChanged();
        // When nothing is left, the host is told through removeAll.
        if (paramList.size() == 0) {
            if (onSelectAll != null) {
                onSelectAll.removeAll();
            }
        }
        TApplication.getInstance().sendBroadcast(new Intent("download_success"));
    }

    /**
     * 获取adpter数据
     */
    public List<TaskInfo> getAdapterData() {
        // The adapter's own list is returned, not a copy, so changes made by the caller change the
        // rows directly.
        return realDatas;
    }


    private class DownloadManagerListener implements DownLoadListener {
        @Override
        public void onStart(SQLDownLoadInfo taskInfo) {

        }

        /**
         * 下载中 把每个item下载的进度重新设置
         *
         * @param taskInfo 下载信息
         */
        @Override
        public void onProgress(SQLDownLoadInfo taskInfo, boolean isNeedRefersh) {
            // Only the first task with a matching id gets the new downloaded and total sizes. The
            // whole list is then refreshed.
            for (TaskInfo task : realDatas) {
                if (task.getTaskID().equals(taskInfo.getTaskID())) {
                    task.setDownFileSize(taskInfo.getDownloadSize());
                    task.setFileSize(taskInfo.getFileSize());
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        @Override
        public void onStop(SQLDownLoadInfo taskInfo, boolean isNeedRefersh) {

        }

        @Override
        public void onSuccess(SQLDownLoadInfo taskInfo) {
            for (TaskInfo task : realDatas) {
                if (task.getTaskID().equals(taskInfo.getTaskID())) {
                    // The task is removed while the list is being iterated, and the loop stops
                    // right after, so the iterator is never advanced past the change.
                    realDatas.remove(task);
                    notifyDataSetChanged();
                    // After the row goes, the task is deleted from DownLoadUtils and
                    // downloadAllListen is told through onDownLoadAll.
                    downLoadUtils.deleteTask(task.getTaskID());
                    if (downloadAllListen != null) {
                        downloadAllListen.onDownLoadAll();
                    }
                    break;
                }
            }

        }

        @Override
        public void onError(SQLDownLoadInfo taskInfo) {
            for (TaskInfo task : realDatas) {
                if (task.getTaskID().equals(taskInfo.getTaskID())) {
                    // The failed task is marked as not downloading. If the network is down, all
                    // tasks are then stopped.
                    task.setOnDownloading(false);
                    notifyDataSetChanged();
                    break;
                }
            }
            if (!SystemUtil.isNetworkConnected()) {
                downLoadUtils.stopAllTask();
            }
        }
    }

    /**
     * 全部暂停
     */
    public void stopAllTask() {
        // Every task in the list is stopped. stopAll then makes convert show the start icon on
        // every row.
        for (int i = 0; i < realDatas.size(); i++) {
            if (downLoadUtils != null) {
                downLoadUtils.stopTask(realDatas.get(i).getTaskID());
            }
        }
        startAll = false;
        stopAll = true;
        notifyDataSetChanged();
    }

    /**
     * 全部下载
     */
    public void startAllTask(String userId) {
        for (int i = 0; i < realDatas.size(); i++) {
            if (downLoadUtils != null) {
                //SQLite
                downloadManager.switchDownloadTaskToCache(
                        TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(),
                        realDatas.get(i).getTaskID());
                downLoadUtils.startTask(realDatas.get(i).getTaskID());
            }
        }
        TApplication.getInstance().sendBroadcast(new Intent("download_success"));
        startAll = true;
        stopAll = false;
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the host screen: onSelect and onUnSelect after a selection toggle, removeAll
     * when removeData empties the list, and resetState on each handled tap outside edit mode.
     */
    public interface OnSelectAll {
        void onSelect();

        void onUnSelect();

        void removeAll();

        void resetState();
    }
}
