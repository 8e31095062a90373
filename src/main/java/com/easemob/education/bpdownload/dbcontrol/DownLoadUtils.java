/*
 * Downloads files for the current user's task records with resume support, on a pool of three
 * worker threads, and reports events to one listener on the main thread. addTask writes a record
 * and calls startTask, which loads the record and queues a DownLoader. taskList holds each queued
 * or running downloader by task ID, and stopTask removes it and raises its stopped flag. A
 * downloader appends to filePath plus ".tmp", saves progress through save, and on completion
 * renames the file, drops the task record and marks the course finished. Every database access
 * here locks on downloadManager.
 */
package com.easemob.education.bpdownload.dbcontrol;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.easemob.education.TApplication;
import com.easemob.education.bpdownload.dbcontrol.bean.SQLDownLoadInfo;
import com.easemob.education.bpdownload.iface.DownLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频下载管理：按当前用户的下载记录（DownloadManager）下载，断点续传，进度回调到主线程。
 * 下载中的文件为 filePath + ".tmp"，完成后改名为 filePath，并记入已完成表。
 */
public class DownLoadUtils {

    private DownloadManager downloadManager;
    private DownloadOpenHelper dbhelper;
    private DownloadFinishManager downloadFinishManager;
    private DownLoadListener allTaskListener;
    /**
     * Holds one entry per queued or running task. startTask uses it to refuse a second downloader
     * for the same ID.
     */
    private Map<String, DownLoader> taskList = new ConcurrentHashMap<>();
    /**
     * At most three downloads run at once; later tasks wait in the pool queue until a thread frees
     * up.
     */
    private ExecutorService pool = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper so listener callbacks always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadUtils(Context context) {
        downloadManager = new DownloadManager(context);
        dbhelper = new DownloadOpenHelper(context, DownloadOpenHelper.DATABASE_NAME, null, TApplication.getInstance().getVersion());
        downloadFinishManager = new DownloadFinishManager(context);
    }

    public void setAllTaskListener(DownLoadListener listener) {
        allTaskListener = listener;
    }

    /**
     * 添加下载任务并开始下载，文件保存为 保存目录/(taskID)fileName
     */
    public void addTask(String taskID, String courseID, String url, String fileName, String title) {
        // Putting the task ID in parentheses before the name keeps two tasks with the same file
        // name from sharing a file.
        String filePath = DownloadFileUtil.getFileDefaultPath() + "(" + taskID + ")" + fileName;
        SQLDownLoadInfo info = new SQLDownLoadInfo();
        info.setUserID(getUserID());
        info.setTaskID(taskID);
        info.setCourseID(courseID);
        info.setUrl(url);
        info.setFileName(fileName);
        info.setFilePath(filePath);
        info.setTitle(title);
        info.setIsDelete(DownloadOpenHelper.DELETE_FALSE);
        // Seeds the progress from any partial ".tmp" left on disk, so a re-added task shows bytes
        // already fetched.
        info.setDownloadSize(new File(filePath + ".tmp").length());
        // Both record writes happen under the shared lock, so no worker save or other manager call
        // can run between them.
        synchronized (downloadManager) {
            downloadManager.saveDownLoadInfo(info);
            downloadManager.switchDownloadTaskToCache(info.getUserID(), taskID);
        }
        startTask(taskID);
    }

    public void startTask(String taskID) {
        // A task that is already queued or running is not started twice.
        if (taskList.containsKey(taskID)) {
            return;
        }
        SQLDownLoadInfo info;
        synchronized (downloadManager) {
            info = downloadManager.getDownLoadInfoByID(getUserID(), taskID);
        }
        // Without a stored record for the current user there is nothing to download.
        if (info == null) {
            return;
        }
        DownLoader downLoader = new DownLoader(info);
        taskList.put(taskID, downLoader);
        pool.execute(downLoader);
    }

    public void stopTask(String taskID) {
        // Removing the entry first lets a later startTask queue a fresh downloader while this one
        // is still winding down.
        DownLoader downLoader = taskList.remove(taskID);
        if (downLoader != null) {
            // The worker sees this volatile flag after its current read returns, then saves
            // progress and posts onStop.
            downLoader.stopped = true;
        }
    }

    public void stopAllTask() {
        // stopTask removes entries during this loop, which the ConcurrentHashMap key view allows.
        for (String taskID : taskList.keySet()) {
            stopTask(taskID);
        }
    }

    /**
     * 停止并删除任务记录，已下载的文件保留
     */
    public void deleteTask(String taskID) {
        // Stopping first means the worker ends soon; its last save is an update, so it matches no
        // row once the record is deleted.
        stopTask(taskID);
        synchronized (downloadManager) {
            downloadManager.deleteDownLoadInfo(getUserID(), taskID);
        }
    }

    public boolean isTaskdownloading(String taskID) {
        return taskList.containsKey(taskID);
    }

    private String getUserID() {
        // Read on every call, so tasks are always looked up under whoever is logged in now.
        return TApplication.getInstance().getAppComponent().preferencesHelper().getUserInfo().getId();
    }

    /**
     * 只更新进度：下载中的任务可能同时被标记为已删除，不能覆盖整条记录
     */
    private void save(SQLDownLoadInfo info) {
        ContentValues values = new ContentValues();
        values.put(DownloadOpenHelper.DOWNLOAD_SIZE, info.getDownloadSize());
        values.put(DownloadOpenHelper.DOWNLOAD_FILESIZE, info.getFileSize());
        synchronized (downloadManager) {
            // Written inside the same lock as the manager calls, so this direct database write
            // can't interleave with them.
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            db.update(DownloadOpenHelper.DOWNLOADINFO_TABEL_NAME, values, DownloadOpenHelper.USER_ID + " = ? AND "
                    + DownloadOpenHelper.TASK_ID + " = ? ", new String[]{info.getUserID(), info.getTaskID()});
            db.close();
        }
    }

    private void post(final SQLDownLoadInfo info, final int what) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the event runs, so a listener set or cleared in the
                // meantime is respected, and null drops the event.
                DownLoadListener listener = allTaskListener;
                if (listener == null) {
                    return;
                }
                // Codes: 0 start, 1 progress, 2 stop, 3 success; any other value, as 4 from the
                // failure path, is treated as an error.
                switch (what) {
                    case 0:
                        listener.onStart(info);
                        break;
                    case 1:
                        listener.onProgress(info, false);
                        break;
                    case 2:
                        listener.onStop(info, false);
                        break;
                    case 3:
                        listener.onSuccess(info);
                        break;
                    default:
                        listener.onError(info);
                        break;
                }
            }
        });
    }

    /**
     * Runs one download on a pool thread; the shared info object carries its sizes to save and to
     * the listener.
     */
    private class DownLoader implements Runnable {
        private SQLDownLoadInfo info;
        volatile boolean stopped;

        DownLoader(SQLDownLoadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            // Covers a task stopped while it was still waiting in the pool queue; it exits without
            // posting anything.
            if (stopped) {
                return;
            }
            post(info, 0);
            File temp = new File(info.getFilePath() + ".tmp");
            HttpURLConnection conn = null;
            try {
                temp.getParentFile().mkdirs();
                // Bytes already on disk decide whether to resume: with a 1000-byte ".tmp" the
                // request asks for "bytes=1000-".
                long done = temp.length();
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    done = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long length = conn.getContentLength();
                // Example: 1000 bytes on disk and a 206 reply of 4000 bytes gives a file size of
                // 5000; a 200 reply of 5000 bytes gives 5000.
                info.setFileSize(length < 0 ? 0 : done + length);//长度未知（分块传输或超过2GB）时记为0
                info.setDownloadSize(done);
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(temp, done > 0);
                try {
                    byte[] buffer = new byte[8192];
                    long lastTime = 0;
                    int n;
                    while (!stopped && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        info.setDownloadSize(done);
                        // lastTime starts at 0, so the first chunk saves and posts at once; after
                        // that, saves and progress posts happen at most about every 500 ms.
                        if (System.currentTimeMillis() - lastTime > 500) {
                            lastTime = System.currentTimeMillis();
                            save(info);
                            post(info, 1);
                        }
                    }
                } finally {
                    in.close();
                    out.close();
                }
                // A stopped download keeps its ".tmp" and saved size, so a later startTask resumes
                // from there.
                if (stopped) {
                    save(info);
                    post(info, 2);
                    return;
                }
                temp.renameTo(new File(info.getFilePath()));
                // Dropping the task record and writing the finished entry under one lock keeps the
                // two tables in step for other threads.
                synchronized (downloadManager) {
                    downloadManager.deleteDownLoadInfo(info.getUserID(), info.getTaskID());
                    downloadFinishManager.saveDownLoadFinish(info.getUserID(), info.getCourseID());
                }
                // A final progress event carries the full size, since throttling may have skipped
                // the last chunks, and it arrives before onSuccess.
                post(info, 1);
                post(info, 3);
            } catch (IOException e) {
                e.printStackTrace();
                // Progress reached before the failure is stored, so a retry can resume from the
                // partial file.
                save(info);
                post(info, 4);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Two-argument remove only drops the entry if it still maps to this downloader, so
                // a newer one started after stopTask is left in place.
                taskList.remove(info.getTaskID(), this);
            }
        }
    }
}
