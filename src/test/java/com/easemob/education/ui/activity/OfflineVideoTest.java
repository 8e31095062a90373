/*
 * Covers offline courses for user 1001: listing the downloadable recordings of bought courses,
 * downloading them at the chosen quality, pausing, starting all, deleting, the storage-permission
 * and wifi-only rules, and playing a finished file. Each test walks from home through settings,
 * the offline course screen and the download manager using the private helpers. Results are
 * checked on screen, on disk in the download directory, and in filedownloader_db through db. The
 * network helper sets the connectivity the app sees, and confirmMobileNetwork answers the dialog
 * shown before downloading on mobile data.
 */
package com.easemob.education.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.bpdownload.DownLoadService;
import com.easemob.education.ui.fragment.OffLineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 离线课程：列出已购课程可下载的录像，下载（开始、暂停、全部、删除、仅wifi、清晰度），播放已下载的录像 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVideoTest {
    /**
     * File names on disk are these titles with the task id in brackets in front and .mp4 after,
     * for example (9001) plus V1 plus .mp4.
     */
    private static final String V1 = "第1课 字母与发音（回放）", V2 = "第2课 短元音（回放）";

    @Before
    public void setUp() {
        // 下载管理器是静态的，属于上一个测试的应用实例：清掉，让本次登录重新启动下载服务
        DownLoadService.downLoadManager = null;
    }

    @Test
    public void boughtCourseVideosAreListedForDownload() {
        CourseOffLineActivity offline = offline(home());
        ViewGroup courses = courses(offline, 4);
        // The count of two matches the two course titles checked next.
        AppDriver.until("已购课程", () -> courses.getChildCount() == 2);
        assertTrue(AppDriver.text(courses).contains("小学英语自然拼读") && AppDriver.text(courses).contains("三年级数学思维训练"));
        DownloadActivity download = downloads(offline, true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        // Row texts are joined with " | ", so this checks both titles and their order.
        assertEquals(V1 + " | " + V2, AppDriver.text(download.rv_video));
    }

    @Test
    public void chosenQualityIsDownloadedToDiskAndRecorded() {
        MainActivity main = home();
        settings(main, setting -> {
            AppDriver.click(setting, R.id.li_quality);
            // Item 1 leads to the LD value stored in videoQuality_table and to the 400 KB files
            // checked below.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 标清
        });
        CourseOffLineActivity offline = offline(main);
        DownloadActivity download = downloads(offline, true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        AppDriver.click(download, R.id.tv_selectVideo);
        AppDriver.click(download, R.id.startDownload);
        // The download only proceeds after the mobile-data dialog is confirmed.
        confirmMobileNetwork();
        // 选中的两段进入下载列表
        assertEquals(2, download.rv_download.getAdapter().getItemCount());
        // The choice list drops to zero rows.
        assertEquals(0, download.rv_video.getAdapter().getItemCount());
        // A download row disappears when its task finishes, so zero rows means both are done.
        AppDriver.until("下载完成", () -> download.rv_download.getChildCount() == 0);
        // 标清录像 400 KB 存入下载目录；任务记录转为已完成记录
        assertEquals(Arrays.asList("(9001)" + V1 + ".mp4", "(9002)" + V2 + ".mp4"), sorted(dir().list()));
        assertEquals(400 * 1024, new File(dir(), "(9001)" + V1 + ".mp4").length());
        // One finished row per recording, both under course 5001 and recorded for user 1001.
        assertEquals(Arrays.asList("5001", "5001"), db("SELECT _courseIDFinish FROM downloadinfofinish_table WHERE _userIDFinish = '1001'"));
        assertEquals(Arrays.asList("LD"), db("SELECT _videoQuality FROM videoQuality_table"));
        // Finished tasks leave no row behind in the task table.
        assertEquals(0, db("SELECT _taskID FROM downloadinfo_table").size());
        ViewGroup done = courses(offline, 3);
        // The downloaded tab (tag 3) shows the counts; it is polled because it updates after the
        // downloads end.
        AppDriver.until("已下载页刷新", () -> AppDriver.text(done).contains("缓存中：0 已完成：2"));
    }

    @Test
    public void stopStartAllAndDelete() {
        DownloadActivity download = downloads(offline(home()), true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        AppDriver.click(download.rv_video, V1);
        network(-1);
        AppDriver.click(download, R.id.startDownload);
        assertEquals("网络不可用，请检查网络连接。", AppDriver.toast());
        network(ConnectivityManager.TYPE_MOBILE);
        AppDriver.click(download, R.id.startDownload);
        confirmMobileNetwork();
        // 有进度就点这一项暂停：进度停住，记录与未完成的文件留下
        AppDriver.until("下载进度", () -> AppDriver.text(download.rv_download).matches(".*[1-9][0-9.]*KB / 200.00KB.*"));
        AppDriver.click(download.rv_download, V1);
        // After a second of running, two reads taken 500 ms apart must be equal, which shows the
        // progress has stopped.
        AppDriver.run(1000);
        String progress = AppDriver.text(download.rv_download);
        AppDriver.run(500);
        assertEquals(progress, AppDriver.text(download.rv_download));
        // SQLite's || joins url, downloaded size and file size into one space-separated column,
        // because db returns only column 0.
        List<String> record = db("SELECT _url || ' ' || _downLoadSize || ' ' || _fileSize FROM downloadinfo_table WHERE _taskID = '9001'");
        String[] fields = record.get(0).split(" ");
        assertEquals("http://media.example/uds/upload/video/9001_FD.mp4", fields[0]);
        // A paused task has downloaded fewer bytes than the file size, and the .tmp file on disk
        // holds exactly that downloaded count.
        assertTrue(record.get(0), Long.parseLong(fields[1]) < Long.parseLong(fields[2]));
        assertEquals(Long.parseLong(fields[1]), new File(dir(), "(9001)" + V1 + ".mp4.tmp").length());
        // 全部开始：下载完成
        AppDriver.click(download, R.id.tv_allTask);
        assertEquals("全部暂停", download.tv_allTask.getText().toString());
        AppDriver.until("下载完成", () -> download.rv_download.getChildCount() == 0);
        // At the quality used here the finished file is 200 KB, half the 400 KB seen in the
        // quality test.
        assertEquals(200 * 1024, new File(dir(), "(9001)" + V1 + ".mp4").length());
        // 再下第2课：全部暂停，进度停住；全部开始，在下载中编辑、全选、删除：任务记为已删除，录像回到可选列表
        AppDriver.click(download.rv_video, V2);
        AppDriver.click(download, R.id.startDownload);
        confirmMobileNetwork();
        // Starting a new download switches the all-tasks button to pause-all.
        assertEquals("全部暂停", download.tv_allTask.getText().toString());
        AppDriver.click(download, R.id.tv_allTask);
        assertEquals("全部开始", download.tv_allTask.getText().toString());
        AppDriver.run(300);
        progress = AppDriver.text(download.rv_download);
        AppDriver.run(500);
        assertEquals(progress, AppDriver.text(download.rv_download));
        AppDriver.click(download, R.id.tv_allTask);
        assertEquals("全部暂停", download.tv_allTask.getText().toString());
        AppDriver.click(download.titleView, "编辑");
        AppDriver.click(download, R.id.tv_selectAll);
        AppDriver.click(download, R.id.tv_delete);
        // Deleting removes V2's task row and puts V2 back among the choices. V1 is already
        // downloaded, so only one choice row is left.
        AppDriver.until("删除", () -> download.rv_download.getChildCount() == 0 && download.rv_video.getChildCount() == 1);
        assertEquals(V2, AppDriver.text(download.rv_video));
        AppDriver.run(500); // 被删除的下载停下、存下进度之后仍是已删除
        // The deleted task's record is not removed; it stays with its delete flag set.
        assertEquals(Arrays.asList("_deleteTrue"), db("SELECT _downLoadIsDelete FROM downloadinfo_table WHERE _taskID = '9002'"));
    }

    @Test
    public void itemPausedAfterStartAllStaysPaused() {
        MainActivity main = home();
        settings(main, setting -> {
            AppDriver.click(setting, R.id.li_quality);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 原画：每段下几秒
        });
        DownloadActivity download = downloads(offline(main), true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        AppDriver.click(download, R.id.tv_selectVideo);
        AppDriver.click(download, R.id.startDownload);
        confirmMobileNetwork();
        AppDriver.until("下载列表", () -> AppDriver.text(download.rv_download).contains(V1));
        // 全部开始，接着点第1课暂停它
        AppDriver.click(download, R.id.tv_allTask);
        assertEquals("全部暂停", download.tv_allTask.getText().toString());
        AppDriver.click(download.rv_download, V1);
        // 第2课下完之前列表重画多次：第1课仍显示暂停（开始图标）
        AppDriver.until("第2课下完", () -> AppDriver.text(download.rv_download).startsWith(V1 + " | ") && download.rv_download.getChildCount() == 1);
        ImageView icon = AppDriver.row(download.rv_download, V1).findViewById(R.id.downloadIcon);
        // The icon is compared by the resource it was created from, here ks1, rather than by
        // pixels.
        assertEquals(R.drawable.ks1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void permissionAndWifiOnlyRules() {
        MainActivity main = home();
        settings(main, setting -> setting.tb_wifiDownload.performClick()); // 仅wifi下载
        CourseOffLineActivity offline = offline(main);
        // 拒绝存储权限：留在离线课程
        downloads(offline, false);
        assertEquals("申请权限失败。", AppDriver.toast());
        // No activity opened after the refusal.
        assertNull(AppDriver.next());
        DownloadActivity download = downloads(offline, true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        AppDriver.click(download.rv_video, V1);
        // 设了仅wifi下载，用的是移动网络
        AppDriver.click(download, R.id.startDownload);
        assertEquals("您已设置仅wifi下载，请检查wifi是否已连接。", AppDriver.toast());
        // The wifi-only refusal leaves no task record.
        assertEquals(0, db("SELECT _taskID FROM downloadinfo_table").size());
        // 连上wifi：不再询问，直接下载
        network(ConnectivityManager.TYPE_WIFI);
        AppDriver.click(download, R.id.startDownload);
        // No dialog has been shown in this test, so null proves the wifi path skipped the
        // mobile-data confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppDriver.until("下载列表", () -> AppDriver.text(download.rv_download).contains(V1));
        AppDriver.until("下载完成", () -> download.rv_download.getChildCount() == 0);
    }

    @Test
    public void downloadedVideoPlaysFromTheFile() throws Exception {
        CourseOffLineActivity offline = offline(home());
        DownloadActivity download = downloads(offline, true);
        AppDriver.until("录像列表", () -> download.rv_video.getChildCount() == 2);
        AppDriver.click(download.rv_video, V1);
        AppDriver.click(download, R.id.startDownload);
        confirmMobileNetwork();
        // Waits for the final .mp4 to exist rather than for the list to empty.
        AppDriver.until("下载完成", () -> new File(dir(), "(9001)" + V1 + ".mp4").exists());
        download.finish();
        // An extra non-video file sits in the download directory while the listing below is
        // checked.
        assertTrue(new File(dir(), "说明").createNewFile());
        // 已下载页：点课程，列出已下载的录像，点录像播放本地文件
        AppDriver.click(offline.tabOffLine, "已下载");
        ViewGroup courses = courses(offline, 3);
        AppDriver.until("已下载页", () -> AppDriver.text(courses).contains("小学英语自然拼读"));
        AppDriver.click(courses, "小学英语自然拼读");
        DownloadFileActivity files = (DownloadFileActivity) AppDriver.next("已下载的录像");
        AppDriver.until("录像", () -> AppDriver.text(files.xv_file_).contains(V1));
        assertTrue(AppDriver.text(files).contains("小学英语自然拼读"));
        // Only V1 was downloaded, so V2 must not be listed.
        assertFalse(AppDriver.text(files.xv_file_).contains(V2));
        AppDriver.click(files.xv_file_, V1);
        PlayVideoActivity play = (PlayVideoActivity) AppDriver.next("播放");
        VideoView video = (VideoView) play.myVideoView.getChildAt(0);
        // The VideoView is the first child of the player view, and its path must be the downloaded
        // file's absolute path.
        assertEquals(new File(dir(), "(9001)" + V1 + ".mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
        assertTrue(AppDriver.text(play.myVideoView).contains("暂停"));
    }

    /** 王小明已登录，到达首页；登录时请求启动的下载服务由宿主建立 */
    private static MainActivity home() {
        MainActivity main = AppDriver.home("1001");
        AppDriver.services();
        return main;
    }

    /** 从“我的”进入设置，改完返回 */
    private static void settings(MainActivity main, Consumer<SettingActivity> change) {
        AppDriver.click(main, R.id.re_setting);
        SettingActivity setting = (SettingActivity) AppDriver.next("设置");
        change.accept(setting);
        setting.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // “我的”页的按钮一秒内只响应一次
    }

    /** 从“我的”进入离线课程 */
    private static CourseOffLineActivity offline(MainActivity main) {
        AppDriver.click(main, R.id.re_offline_course);
        return (CourseOffLineActivity) AppDriver.next("离线课程");
    }

    /** 离线课程的一页（3 已下载，4 下载中）的课程列表 */
    private static ViewGroup courses(CourseOffLineActivity offline, int tag) {
        for (Fragment f : offline.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to OffLineFragment, and the two tabs are told apart by
            // downloadTag. A fragment of another type would throw ClassCastException.
            if (((OffLineFragment) f).downloadTag == tag) {
                // getView is null until the fragment's view exists, so the tab must already be
                // created when this is called.
                return f.getView().findViewById(R.id.xv_offLine_Course);
            }
        }
        throw new AssertionError("没有这一页");
    }

    /** 在“下载中”页点自然拼读课，允许（或拒绝）存储权限；允许时进入下载管理 */
    private static DownloadActivity downloads(CourseOffLineActivity offline, boolean permit) {
        AppDriver.click(offline.tabOffLine, "下载中");
        ViewGroup courses = courses(offline, 4);
        AppDriver.until("已购课程", () -> AppDriver.text(courses).contains("小学英语自然拼读"));
        AppDriver.click(courses, "小学英语自然拼读");
        // Grants or refuses the storage permission asked for by the click above.
        AppDriver.permit(offline, permit);
        // On refusal null is returned; the caller then checks the toast and that nothing opened.
        return permit ? (DownloadActivity) AppDriver.next("下载管理") : null;
    }

    /** 用的是移动网络：确认继续下载 */
    private static void confirmMobileNetwork() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is checked first, so a different dialog fails here instead of being
        // confirmed.
        assertEquals("当前是4G网络，确定继续下载吗?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work run before the caller's next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 应用存放离线录像的目录 */
    private static File dir() {
        // Finished recordings are stored here as (taskId)title.mp4, with a .tmp suffix while still
        // incomplete.
        return new File(Environment.getExternalStorageDirectory(), "education/download");
    }

    /** 手机当前的网络：TYPE_WIFI、TYPE_MOBILE，-1 为没有网络 */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; any other type gets a connected NetworkInfo,
        // for example TYPE_WIFI in the wifi-only test.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(Arrays.asList(names));
        Collections.sort(list);
        return list;
    }

    /** 应用的下载数据库（filedownloader_db）里查出的第一列 */
    private static List<String> db(String sql) {
        // The path comes from the app's own database path, so the query reads the file the app
        // writes.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("filedownloader_db").getPath();
        List<String> out = new ArrayList<>();
        // Opened read-only; try-with-resources closes the cursor and database after each query.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                // Only column 0 is read, so queries that need several values join them in SQL.
                out.add(c.getString(0));
            }
        }
        return out;
    }
}
