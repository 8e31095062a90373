/*
 * Exercises the classroom screen and the chat screen it opens, feeding them events the way the
 * native libraries and servers would. Each test enters a lesson through the home screen with
 * enterClass. It then calls the StatusCallbackUnit, MediaControlUnit, UserList, FileDownLoadUnit
 * and FileUploadUnit statics directly, publishes over StubServer, and advances the main looper's
 * clock. Results are read from view state, toasts and the stub server's tables through rows and
 * last. Classroom state and the chat socket singleton are static, so setUp resets them before each
 * test and leave finishes the last entered room afterwards. Repeated clicks are spaced with
 * later(1).
 */
package com.easemob.education.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.easemob.education.AppDriver;
import com.easemob.education.MainActivity;
import com.easemob.education.R;
import com.easemob.education.blackboard.VMJDrawViewT;
import com.easemob.education.chat.download.DownController;
import com.easemob.education.chat.download.UpLoadController;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.jni.FileDownLoadUnit;
import com.easemob.education.jni.FileUploadUnit;
import com.easemob.education.jni.MediaControlUnit;
import com.easemob.education.jni.MediaType;
import com.easemob.education.jni.StatusCallbackUnit;
import com.easemob.education.jni.UserList;
import com.easemob.education.utils.Constants;
import com.easemob.education.view.ShadeButtomBorde;
import com.example.customcamera.CameraActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 课堂：进入、人数与心跳、同学、聊天、举手上台、白板课件与老师视频、只听音频、全屏、离开；聊天界面；送礼物与升级VIP */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {
    /**
     * This is the teacher's user id. fromTeacher hard-codes the same 1003 as sendUserId, so the
     * two must change together.
     */
    static final int TEACHER = 1003;
    /**
     * Holds the last room entered so that leave can finish it; tests that build their own room
     * assign it as well.
     */
    private static RoomActivity entered;

    @Before
    public void setUp() {
        resetClassroom();
    }

    /** 用户离开课堂（如按返回）：聊天连接关闭，它占着的共用线程才放出来 */
    @After
    public void leave() {
        // The check is skipped when the test already left the room, so finish is not called a
        // second time.
        if (entered != null && !entered.isFinishing()) {
            entered.finish();
        }
    }

    /** 课堂状态与聊天连接是进程内的静态量，会留到下一个测试：回到未开课，聊天连接如应用启动时那样新建 */
    static void resetClassroom() {
        // stop_class_ack(0) puts the shared class state back to not started.
        StatusCallbackUnit.stop_class_ack(0);
        // Clearing the private singleton field forces getInstance to build a fresh connection
        // instead of reusing the one an earlier test left behind.
        ReflectionHelpers.setStaticField(SocketManager.class, "socketManager", null);
        SocketManager.getInstance();
    }

    /** 从桌面启动，在课程表点正在上的《三年级数学思维训练》第3讲，等加入课堂；返回宿主的控制器 */
    static ActivityController<RoomActivity> enterClass(String userId) {
        MainActivity main = AppDriver.home(userId);
        // Camera and microphone permissions are granted up front, so the room is entered with both
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Clicks the bottom tab whose view id is 1; the wait below expects today's course list to
        // fill after it.
        main.findViewById(R.id.tabButtom).findViewById(1).performClick();
        RecyclerView today = (RecyclerView) main.findViewById(R.id.rx_today_course);
        // The rows arrive asynchronously, so the lesson title must appear in the page text before
        // the bound rows are scanned.
        AppDriver.until("今日课程", () -> AppDriver.text(main).contains("图形计数"));
        for (int i = 0; i < today.getChildCount(); i++) {
            // Only rows currently bound in the RecyclerView are scanned, and every row whose label
            // matches exactly is clicked.
            if (((TextView) today.getChildAt(i).findViewById(R.id.tvAcceptStation)).getText().toString().equals("第3讲 图形计数")) {
                today.getChildAt(i).findViewById(R.id.mainLayout).performClick();
            }
        }
        // Robolectric records the started intent without launching it, so the room is built from
        // the next started intent and taken through setup.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // A non-empty listener-count label is the sign that joining has finished.
        AppDriver.until("加入课堂", () -> ((TextView) room.get().findViewById(R.id.tingke)).getText().length() > 0);
        entered = room.get();
        return room;
    }

    /** 某用户视频格子上可见的名字或消息（id），没有则为 null */
    static String tileText(RoomActivity room, int userId, int id) {
        ViewGroup grid = (ViewGroup) room.findViewById(R.id.functionGridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = (TextView) grid.getChildAt(i).findViewById(id);
            // Each tile is tagged with its user's id as an Integer. A tile matches only when its
            // requested text view is also visible, so a hidden name or message gives null.
            if ((int) grid.getChildAt(i).getTag() == userId && text.getVisibility() == View.VISIBLE) {
                return text.getText().toString();
            }
        }
        return null;
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static boolean shown(ImageView image) {
        // Counts an image as shown only when it holds a BitmapDrawable with a non-null bitmap. A
        // cleared image or any other drawable reads as not shown.
        return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
    }

    /** 模拟时钟前进（两次点击之间要隔 1 秒） */
    static void later(int seconds) {
        // idleFor advances the paused main looper's clock and runs every task due in that span.
        // This is how the 30-second heartbeats and the one-second click interval are simulated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** 原生库转来老师的一条课堂消息 */
    static void fromTeacher(String fields) {
        // The fields are spliced into a lenient JSON object after sendUserId, and the string's
        // character length is passed as the length argument. Idling afterwards runs whatever the
        // handler posted to the main thread.
        String json = "{sendUserId:1003," + fields + "}";
        StatusCallbackUnit.p2all_msg(TEACHER, json, json.length());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 媒体服务器送来某人的一帧 2x2 画面 */
    static void frame(int userId) {
        // Idling after the callback runs the UI updates the frame posted to the main thread.
        MediaControlUnit.callback(0, userId, 2, 2, 2, 2, 6, new byte[4], new byte[1], new byte[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 服务器表里各键等于给定值的行（键、值成对给出） */
    public static List<JsonObject> rows(String table, String... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement row : StubServer.table(table)) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                JsonElement value = row.getAsJsonObject().get(keyValues[i]);
                match &= value != null && keyValues[i + 1].equals(value.getAsString());
            }
            if (match) {
                out.add(row.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject last(String table) {
        // An empty key list returns every row; an empty table makes get(-1) throw.
        List<JsonObject> all = rows(table);
        return all.get(all.size() - 1);
    }

    /** 像别的客户端那样直接调用替身服务器，准备测试自己的数据 */
    static JsonObject call(String module, String service, String method, String params) throws Exception {
        // Posts form-encoded service, method and params to the stub's execute endpoint on its HTTP
        // port. Only params is URL-encoded. The reply body is parsed as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.start().httpPort() + "/" + module + "/service/sys/execute").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("service=" + service + "&method=" + method + "&params=" + URLEncoder.encode(params, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** 新注册的学生，已付款旁听（非VIP）《三年级数学思维训练》；返回用户 id */
    static String newAuditStudent() throws Exception {
        // n is the nanosecond clock modulo 10^8, zero-padded to eight digits. For example, 1234567
        // gives "01234567", so the phone "13901234567" has eleven digits and the username differs
        // per run.
        String n = String.format("%08d", System.nanoTime() % 100000000);
        String id = call("aas", "user", "saveOrUpdate", "{flag:'1',username:'学生" + n + "',phone:'139" + n + "',password:'123456'}")
                .getAsJsonObject("body").get("id").getAsString();
        // The order reply's body is a payment string. The regex cuts out its out_trade_no digits,
        // which are marked paid directly on the stub, as a payment notification would.
        String pay = call("mbs", "orders", "saveOrUpdate", "{uiId:'" + id + "',ciId:'3002',type:'2',price:'129',payMoney:'129',payWay:'3'}")
                .get("body").getAsString();
        assertTrue(StubServer.markPaid(pay.replaceAll(".*out_trade_no=(\\d+).*", "$1")));
        return id;
    }

    @Test
    public void enteringTodaysLessonJoinsTheClassShowsListenersAndBeatsEvery30s() {
        // Counts are taken from the stub tables before entering, so the expected label matches
        // whatever data earlier tests added.
        int buyers = rows("orders", "kind", "course", "ciId", "3002", "status", "1").size();
        int vips = rows("orders", "kind", "course", "ciId", "3002", "status", "1", "type", "1").size();
        // This is the baseline for this user and room. Later checks need one beat after entering
        // and another after 30 simulated seconds.
        int beats = rows("heartbeats", "uiId", "1001", "criId", "5002").size();
        RoomActivity room = enterClass("1001").get();
        assertEquals("已有" + buyers + "人在听课，VIP " + vips + " 人", ((TextView) room.findViewById(R.id.tingke)).getText().toString());
        // VIP：自己的格子（名字随后取来），可发言
        AppDriver.until("自己的格子", () -> "王小明".equals(tileText(room, 1001, R.id.userName)));
        assertEquals(View.VISIBLE, visibility(room, R.id.inputContent));
        AppDriver.until("心跳", () -> rows("heartbeats", "uiId", "1001", "criId", "5002").size() > beats);
        later(30);
        AppDriver.until("30秒后的心跳", () -> rows("heartbeats", "uiId", "1001", "criId", "5002").size() > beats + 1);
    }

    @Test
    public void classmatesJoiningShowTheirNamesAndMessages() throws Exception {
        RoomActivity room = enterClass(newAuditStudent()).get();
        // 旁听生不能发言举手，可开通VIP
        assertEquals(View.VISIBLE, visibility(room, R.id.becomeVip));
        assertEquals(View.GONE, visibility(room, R.id.inputContent));
        assertEquals(View.INVISIBLE, visibility(room, R.id.handUp));
        // 媒体服务器：VIP 同学王小明进入课堂
        MediaControlUnit.callback(4, 1001);
        AppDriver.until("同学的名字", () -> "王小明".equals(tileText(room, 1001, R.id.userName)));
        // Publishing to room 5002 as user 1001 relays the message through the stub chat server, so
        // it appears over that classmate's tile.
        StubServer.publish("5002", "1001", "{content:'大家好',typeId:'0',sendUserId:1001,sendUsername:'王小明',roomId:'5002'}");
        AppDriver.until("同学的消息", () -> "大家好".equals(tileText(room, 1001, R.id.room_Announcement)));
    }

    @Test
    public void chatIsMaskedRelayedAndShownOverTheSendersTile() {
        // The baseline count of stored masked messages lets the last assertion show exactly one
        // new row with the masked text.
        int sent = rows("chats", "criId", "5002", "uiId", "1001", "ccrContent", "老师你是*吗").size();
        RoomActivity room = enterClass("1001").get();
        // 敏感词表是在课程表页从服务器取来的
        ((EditText) room.findViewById(R.id.inputContent)).setText("老师你是笨蛋吗");
        AppDriver.click(room, R.id.sendButtom);
        assertEquals("发送成功。", AppDriver.toast());
        AppDriver.until("转发回来的消息", () -> "老师你是*吗".equals(tileText(room, 1001, R.id.room_Announcement)));
        assertEquals(sent + 1, rows("chats", "criId", "5002", "uiId", "1001", "ccrContent", "老师你是*吗").size());
    }

    /** 每次发送提示的是这一条的结果：聊天服务器连不上时“发送失败”，连上后“发送成功” */
    @Test
    public void sendingTellsThisMessagesOwnOutcome() throws Exception {
        RoomActivity room = enterClass("1001").get();
        SocketManager chat = SocketManager.getInstance();
        // The original port is saved so it can be restored for the second send.
        int port = chat.socket_Port;
        // Port 0 yields a free port, and the server socket is closed straight away, so the chat
        // client's connection to that port is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            chat.socket_Port = closed.getLocalPort(); // 聊天服务器暂时连不上
        }
        ((EditText) room.findViewById(R.id.inputContent)).setText("老师好");
        AppDriver.click(room, R.id.sendButtom);
        assertEquals("发送失败。", AppDriver.toast());
        chat.socket_Port = port;
        // One simulated second separates the two clicks on the send button.
        later(1);
        ((EditText) room.findViewById(R.id.inputContent)).setText("老师好");
        AppDriver.click(room, R.id.sendButtom);
        assertEquals("发送成功。", AppDriver.toast());
    }

    @Test
    public void handUpOnlyOnceTheClassStartedAndTheTeacherCallsMeOnStage() {
        RoomActivity room = enterClass("1001").get();
        AppDriver.click(room, R.id.handUp);
        assertEquals("暂未开课。", AppDriver.toast());
        // After the start event, a second hand-up click shows no toast, which the unchanged toast
        // count confirms.
        StatusCallbackUnit.ss_start_class(TEACHER);
        later(1);
        int toasts = ShadowToast.shownToastCount();
        AppDriver.click(room, R.id.handUp);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // 老师让我上台：我的格子离开列表，下台后回来
        fromTeacher("typeId:'301',upUserId:1001");
        assertNull(tileText(room, 1001, R.id.userName));
        fromTeacher("typeId:'301',downUserId:1001");
        AppDriver.until("下台回来", () -> "王小明".equals(tileText(room, 1001, R.id.userName)));
    }

    @Test
    public void teachersWhiteboardCoursewareAndVideoAreShown() throws Exception {
        RoomActivity room = enterClass("1001").get();
        StatusCallbackUnit.ss_start_class(TEACHER);
        VMJDrawViewT board = (VMJDrawViewT) room.findViewById(R.id.vmj);
        // 一笔（按下、移动、抬起）与一个整体图形
        for (String point : new String[]{"content:1,x:0.1,y:0.1", "content:2,x:0.3,y:0.2", "content:3,x:0.5,y:0.4"}) {
            fromTeacher("typeId:'100'," + point);
        }
        fromTeacher("typeId:'109',content:{lineWidth:3,shapeType:2,shapeColor:{a:255,r:0,g:0,b:255},points:[{x:0.2,y:0.6},{x:0.8,y:0.9}]}");
        // The stroke and the shape add one entry each, hence a size of 2.
        AppDriver.until("板书", () -> board.getShapeList().size() == 2);
        assertEquals(View.VISIBLE, board.getVisibility());
        fromTeacher("typeId:'102'");
        assertEquals(View.GONE, board.getVisibility());
        // 课件第1页（原生库已把它下载在本机课件目录里）
        new File(Constants.PATH_SDCARD + "5002/图形计数.pptx").mkdirs();
        try (FileOutputStream out = new FileOutputStream(Constants.PATH_SDCARD + "5002/图形计数.pptx/图形计数.pptx_1.png")) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fromTeacher("typeId:'72',fileUploaderUserId:1003,fileName:'图形计数.pptx',curPage:1");
        ImageView page = (ImageView) room.findViewById(R.id.share_image);
        AppDriver.until("课件", () -> shown(page));
        // 老师清除批注：课件与白板都清空
        fromTeacher("typeId:'308'");
        assertFalse(shown(page));
        assertEquals(0, board.getShapeList().size());
        assertEquals(View.GONE, visibility(room, R.id.teacher_video));
        frame(TEACHER);
        assertEquals(View.VISIBLE, visibility(room, R.id.teacher_video));
        // 打开又关上聊天后，老师翻到第2页：原生库下载完成，课件换页
        AppDriver.click(room, R.id.chat);
        Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().pause().stop().destroy();
        // With invalid image data disallowed, page 2 cannot be decoded until its PNG exists. The
        // page shown afterwards must therefore come from the download-complete path.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // 如真机：还没下载的页读不出图
        fromTeacher("typeId:'74',curPage:2");
        try (FileOutputStream out = new FileOutputStream(Constants.PATH_SDCARD + "5002/图形计数.pptx/图形计数.pptx_2.png")) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Completes the first key in the download controller's map, which the page-2 message is
        // expected to have queued; the iterator throws if the map is empty.
        FileDownLoadUnit.complete(DownController.mController.downLoadMap.keySet().iterator().next());
        AppDriver.until("第2页", () -> shown(page));
    }

    @Test
    public void audioOnlyFullScreenAndLeavingTheClass() {
        RoomActivity room = enterClass("1001").get();
        StatusCallbackUnit.ss_start_class(TEACHER);
        frame(1001);
        assertEquals(View.VISIBLE, visibility(room, R.id.functionLayout));
        ShadeButtomBorde audioOnly = (ShadeButtomBorde) room.findViewById(R.id.only_receiving_audio);
        AppDriver.click(room, R.id.only_receiving_audio);
        assertEquals("开启视频", audioOnly.getText());
        frame(TEACHER);
        // While audio-only is on, a teacher frame leaves the teacher video hidden.
        assertEquals(View.GONE, visibility(room, R.id.teacher_video));
        later(1);
        AppDriver.click(room, R.id.only_receiving_audio);
        assertEquals("只听音频", audioOnly.getText());
        frame(TEACHER);
        assertEquals(View.VISIBLE, visibility(room, R.id.teacher_video));
        // 全屏：要求横屏、画板铺满；返回先退出全屏，再返回离开课堂，心跳停止
        later(1);
        AppDriver.click(room, R.id.fullVideo);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, room.findViewById(R.id.header_room).getLayoutParams().height);
        later(1);
        AppDriver.click(room, R.id.back);
        // The first back only leaves full screen and restores the header height from the dimension
        // resource; the second back finishes the room.
        assertEquals(room.getResources().getDimensionPixelSize(R.dimen.share_black_rl), room.findViewById(R.id.header_room).getLayoutParams().height);
        later(1);
        AppDriver.click(room, R.id.back);
        assertTrue(room.isFinishing());
        // After finishing, 30 more simulated seconds must add no heartbeat row for this user.
        int beats = rows("heartbeats", "uiId", "1001").size();
        later(30);
        AppDriver.run(300);
        assertEquals(beats, rows("heartbeats", "uiId", "1001").size());
    }

    @Test
    public void aFailedHeartbeatIsRetried() throws Exception {
        int beats = rows("heartbeats", "uiId", "1001", "criId", "5002").size();
        enterClass("1001");
        AppDriver.until("心跳", () -> rows("heartbeats", "uiId", "1001", "criId", "5002").size() > beats);
        // 网络断了一会儿：30秒后的那次心跳失败
        String port = System.getProperty("http.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            later(30);
            AppDriver.run(1000);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The count is taken after the failed beat; 12 more simulated seconds must produce a new
        // row from the retry.
        int failed = rows("heartbeats", "uiId", "1001", "criId", "5002").size();
        later(12);
        AppDriver.until("重试的心跳", () -> rows("heartbeats", "uiId", "1001", "criId", "5002").size() > failed);
    }

    @Test
    public void afterBecomingVipWhileAudioOnlyMyVideoButtonTurnsMyCameraOffAndOn() throws Exception {
        String me = newAuditStudent();
        RoomActivity room = enterClass(me).get();
        StatusCallbackUnit.ss_start_class(TEACHER);
        later(1);
        AppDriver.click(room, R.id.only_receiving_audio);
        // 只听音频时开通VIP，再开启视频
        PayTask.payNextForTest();
        later(1);
        // The becomeVip click is repeated until the VIP price has arrived and the payment dialog
        // appears.
        AppDriver.until("VIP价格", () -> {
            AppDriver.click(room, R.id.becomeVip);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // Item 1 is the method that goes through PayTask; item 0 asks for the WeChat app, as the
        // gift test shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppDriver.until("支付成功", () -> "支付成功!".equals(AppDriver.toast()));
        later(1);
        AppDriver.click(room, R.id.only_receiving_audio);
        // Both views are found by this user's Integer id tag; each press of the tile's openVideo
        // button switches the video view's background between set and null.
        View mine = ((ViewGroup) room.findViewById(R.id.videoGridView)).findViewWithTag(Integer.parseInt(me));
        View button = ((ViewGroup) room.findViewById(R.id.functionGridView)).findViewWithTag(Integer.parseInt(me)).findViewById(R.id.openVideo);
        button.performClick();
        assertTrue(mine.getBackground() != null);
        button.performClick();
        assertNull(mine.getBackground());
    }

    @Test
    public void cameraThatFailedToOpenWithAudioOnly() {
        RoomActivity first = enterClass("1001").get();
        // Copies the entry intent with cameraState false and builds a new room from it. entered is
        // updated so that leave finishes this room.
        Intent failed = new Intent(first.getIntent()).putExtra("cameraState", false);
        first.finish();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, failed).setup().get();
        entered = room;
        AppDriver.until("加入课堂", () -> ((TextView) room.findViewById(R.id.tingke)).getText().length() > 0);
        StatusCallbackUnit.ss_start_class(TEACHER);
        later(1);
        AppDriver.click(room, R.id.only_receiving_audio);
        // 老师重新开课，又让我上台再下台
        StatusCallbackUnit.ss_start_class(TEACHER);
        shadowOf(Looper.getMainLooper()).idle();
        fromTeacher("typeId:'301',upUserId:1001");
        fromTeacher("typeId:'301',downUserId:1001");
        // String.valueOf turns a missing toast into "null", which passes the check.
        assertFalse(String.valueOf(AppDriver.toast()).startsWith("上下台异常"));
        AppDriver.until("下台回来", () -> "王小明".equals(tileText(room, 1001, R.id.userName)));
    }

    @Test
    public void mediaEventsBeforeTheUserListAndLongerUserLists() throws Exception {
        RoomActivity room = enterClass(newAuditStudent()).get();
        // 还没有人开视频时，有人关了视频；开课后还没收到用户列表时，有人开了视频
        MediaControlUnit.callback(3, 1002, MediaType.COMMON_VIDEO);
        StatusCallbackUnit.ss_start_class(TEACHER);
        MediaControlUnit.callback(12, 1002, MediaType.COMMON_VIDEO);
        shadowOf(Looper.getMainLooper()).idle();
        // 用户列表：先一人，后两人
        UserList.setUser(1, 0, 1002, MediaType.COMMON_AUDIO);
        MediaControlUnit.callback(9);
        UserList.setUser(2, 0, 1002, MediaType.COMMON_AUDIO);
        UserList.setUser(2, 1, 1001, MediaType.COMMON_AUDIO);
        MediaControlUnit.callback(9);
        AppDriver.until("VIP同学的格子", () -> "王小明".equals(tileText(room, 1001, R.id.userName)));
    }

    @Test
    public void classEventsAfterLeavingAreIgnored() {
        RoomActivity room = enterClass("1001").get();
        later(1);
        AppDriver.click(room, R.id.back);
        assertTrue(room.isFinishing());
        // Each of these events arrives after finish; the test passes only if idling the looper
        // throws nothing.
        StatusCallbackUnit.ss_start_class(TEACHER);
        StatusCallbackUnit.get_class_state_ack(1);
        StatusCallbackUnit.get_classing_user_ack(0, TEACHER);
        StatusCallbackUnit.get_share_users_ack(0, 1, TEACHER);
        // 14 is the character length of the JSON string passed.
        StatusCallbackUnit.p2p_msg(TEACHER, "{typeId:'308'}", 14);
        StatusCallbackUnit.ss_stop_class(TEACHER);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 王小明进入课堂，在课堂里说两句，再打开聊天（宿主先让课堂暂停） */
    private static ChatActivity openChat(String... said) {
        ActivityController<RoomActivity> room = enterClass("1001");
        // Each message is followed by one simulated second, so consecutive send clicks are not
        // rejected.
        for (String text : said) {
            ((EditText) room.get().findViewById(R.id.inputContent)).setText(text);
            AppDriver.click(room.get(), R.id.sendButtom);
            later(1);
        }
        AppDriver.click(room.get(), R.id.chat);
        room.pause();
        return (ChatActivity) AppDriver.next("聊天");
    }

    @Test
    public void historyInOrderThenMaskedTextAndClassmatesMessages() throws Exception {
        ChatActivity chat = openChat("先数正方形", "再数长方形");
        AppDriver.until("聊天记录", () -> AppDriver.text(chat).contains("再数长方形"));
        List<String> texts = AppDriver.texts(chat);
        // Index 1 of the page texts holds the lesson title.
        assertEquals("第3讲 图形计数", texts.get(1));
        assertTrue(texts.toString(), texts.indexOf("先数正方形") < texts.indexOf("再数长方形"));
        ((EditText) chat.findViewById(R.id.msgTxt)).setText("你是傻瓜");
        AppDriver.click(chat, R.id.sendMessage);
        AppDriver.until("发出的消息", () -> AppDriver.text(chat).endsWith("王小明 | 你是* | 发送"));
        AppDriver.until("服务器记下", () -> last("chats").get("ccrContent").getAsString().equals("你是*"));
        StubServer.publish("5002", "1002", "{content:'我数出9个',typeId:'0',sendUserId:1002,sendUsername:'陈佳怡',sendUserRole:'0',msgSendTime:'2026-01-01 10:00:00',roomId:'5002'}");
        AppDriver.until("同学的消息", () -> AppDriver.text(chat).endsWith("陈佳怡 | 我数出9个 | 发送"));
    }

    @Test
    public void pictureIsPublishedAfterUploadAndVoiceNeedsTheRecorder() {
        ChatActivity chat = openChat("我拍给老师看");
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.rv_chat);
        AppDriver.until("聊天记录", () -> AppDriver.text(chat).contains("我拍给老师看"));
        // The adapter count is taken before the photo, so the local preview must add exactly one
        // item.
        int messages = list.getAdapter().getItemCount();
        // 拍照：相机界面交回照片，本地先显示，原生库上传完成后在课堂里发布
        AppDriver.click(chat, R.id.openAdd);
        AppDriver.click(chat, R.id.cameraImg);
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        CameraActivity taken = Robolectric.buildActivity(CameraActivity.class, camera.intent).setup().get();
        // Robolectric does not deliver the camera activity's result, so it is fed back to chat by
        // hand.
        shadowOf(chat).receiveResult(camera.intent, shadowOf(taken).getResultCode(), shadowOf(taken).getResultIntent());
        assertEquals(messages + 1, list.getAdapter().getItemCount());
        // Takes the first pending upload tag. Completing it leads to publishing, which shows up as
        // a chats row with ccrType 10.
        String tag = UpLoadController.mController.upLoadMap.keySet().iterator().next();
        FileUploadUnit.complete(tag);
        AppDriver.until("图片消息", () -> last("chats").get("ccrType").getAsString().equals("10"));
        JsonObject picture = last("chats");
        assertTrue(picture.toString(), picture.get("uiId").getAsString().equals("1001") && picture.get("ccrContent").getAsString().endsWith(".jpg"));
        // 语音：按住录音、松开；替身录音机不写文件，应用提示录制失败，不发消息
        AppDriver.click(chat, R.id.voiceChangeImg);
        View record = chat.findViewById(R.id.voiceButton);
        // Press, long click, 800 ms of run, then release together simulate holding the record
        // button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        record.performLongClick();
        AppDriver.run(800);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("录制失败，请检查是否给予录音权限。", AppDriver.toast());
        assertEquals(messages + 1, list.getAdapter().getItemCount());
        // The last chats row is still the picture, so no voice message was stored.
        assertEquals(picture, last("chats"));
    }

    /** 点礼物，选第 item 个红包并确定，返回随后弹出的支付方式框 */
    private static AlertDialog giftPayDialog(RoomActivity room, int item) {
        // Spaces this gift click one second from the previous click.
        later(1);
        AppDriver.click(room, R.id.gift);
        Dialog gifts = ShadowDialog.getLatestDialog();
        GridView amounts = (GridView) gifts.findViewById(R.id.gv_money);
        // Position and id are both item, so index 1 picks the second amount.
        amounts.performItemClick(amounts.getChildAt(item), item, item);
        gifts.findViewById(R.id.sure).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void giftIsChargedAtTheChosenAmountAndAnnouncedOncePaid() throws Exception {
        String me = newAuditStudent();
        RoomActivity room = enterClass(me).get();
        AppDriver.click(room, R.id.gift);
        assertEquals("暂未开课。", AppDriver.toast());
        StatusCallbackUnit.ss_start_class(TEACHER);
        AlertDialog pay = giftPayDialog(room, 1);
        assertEquals("支付金额：￥10", shadowOf(pay).getTitle().toString());
        shadowOf(pay).clickOnItem(0);
        assertEquals("请下载微信应用", AppDriver.toast());
        // Choosing WeChat creates no gift order.
        assertEquals(0, rows("orders", "uiId", me, "kind", "gift").size());
        // 支付宝：服务器记下送给老师的 10 元礼物，替身支付宝答未付款
        shadowOf(giftPayDialog(room, 1)).clickOnItem(1);
        AppDriver.until("支付结果", () -> "支付失败。".equals(AppDriver.toast()));
        // The failed Alipay attempt still leaves one unpaid 10.00 gift order addressed to the
        // teacher, 1003.
        assertEquals(1, rows("orders", "uiId", me, "kind", "gift", "payMoney", "10.00", "receiveUid", "1003", "status", "0").size());
        // 付款成功：课堂里发布礼物消息
        PayTask.payNextForTest();
        shadowOf(giftPayDialog(room, 1)).clickOnItem(1);
        AppDriver.until("支付成功", () -> "支付成功!".equals(AppDriver.toast()));
        // A row from this user with ccrType 50 is the gift message.
        AppDriver.until("礼物消息", () -> last("chats").get("uiId").getAsString().equals(me) && last("chats").get("ccrType").getAsString().equals("50"));
    }

    @Test
    public void upgradingToVipInClassLetsMeSpeakAndRaiseMyHand() throws Exception {
        String me = newAuditStudent();
        RoomActivity room = enterClass(me).get();
        // VIP 差价取来后才能开通
        AppDriver.until("VIP价格", () -> {
            AppDriver.click(room, R.id.becomeVip);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // VIP 价 399 减去已付旁听费 129
        assertEquals("支付金额：￥270.00", shadowOf(pay).getTitle().toString());
        shadowOf(pay).clickOnItem(1);
        AppDriver.until("支付结果", () -> "支付失败。".equals(AppDriver.toast()));
        // A failed payment leaves speaking disabled.
        assertEquals(View.GONE, visibility(room, R.id.inputContent));
        assertEquals(1, rows("orders", "uiId", me, "kind", "vip", "payMoney", "270.00", "status", "0").size());
        // 付款成功：立刻可以发言、举手，自己的格子出现
        PayTask.payNextForTest();
        later(1);
        AppDriver.click(room, R.id.becomeVip);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppDriver.until("支付成功", () -> "支付成功!".equals(AppDriver.toast()));
        assertEquals(View.VISIBLE, visibility(room, R.id.inputContent));
        assertEquals(View.VISIBLE, visibility(room, R.id.handUp));
        assertEquals(View.GONE, visibility(room, R.id.becomeVip));
        String name = rows("users", "id", me).get(0).get("nickName").getAsString();
        AppDriver.until("我的格子", () -> name.equals(tileText(room, Integer.parseInt(me), R.id.userName)));
        // 支付平台通知服务器后，离开再进课堂就是VIP
        later(1);
        AppDriver.click(room, R.id.back);
        // This user's second vip order is the successful one, by table order. Marking it paid on
        // the stub lets re-entry read VIP status from the server.
        assertTrue(StubServer.markPaid(rows("orders", "uiId", me, "kind", "vip").get(1).get("id").getAsString()));
        RoomActivity again = enterClass(me).get();
        assertEquals(View.VISIBLE, visibility(again, R.id.inputContent));
        assertEquals(View.GONE, visibility(again, R.id.becomeVip));
        AppDriver.until("我的格子", () -> name.equals(tileText(again, Integer.parseInt(me), R.id.userName)));
    }
}
