/*
 * Helpers shared by the Robolectric tests and the launcher, acting as the host. Each app() call
 * starts the StubServer and clears the static app component, so a fresh Application rebuilds it.
 * Navigation polls the intents the app asked to start, keeps only those for this package, and
 * builds their activities. idle, run and until advance the main looper, and run and until also
 * sleep in real time so network replies can arrive. Screen text is read by walking the visible
 * views, and the StubServer's tables are queried directly to check server state.
 */
package com.easemob.education;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.education.model.http.api.ApiService;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.prefs.ImplPreferencesHelper;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.ShadeButtomBorde;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** 测试与启动类共用：起替身服务器，像宿主一样启动应用的界面，跑主线程，读出屏幕上的文字。 */
public final class AppDriver {
    private AppDriver() {
    }

    /** 每个测试都是一次新安装：应用的 AppComponent 是静态的，要随新的 Application 重建 */
    public static Application app() {
        StubServer.start();
        TApplication.appComponent = null;
        return RuntimeEnvironment.getApplication();
    }

    /** 上次登录留下的用户（如同应用登录成功后存下的那样） */
    public static void savedLogin(String userJson) {
        app();
        // app() runs first, so the preferences come from a freshly built component. Both the user
        // and the login flag are written, so the stored state matches a completed login.
        ImplPreferencesHelper prefs = TApplication.getInstance().getAppComponent().preferencesHelper();
        prefs.setUserInfo(new Gson().fromJson(userJson, ResponseLogin.class));
        prefs.setLoginState(true);
    }

    /** 服务器上的这个用户上次已登录：从桌面启动，经闪屏自动登录，到达首页 */
    public static MainActivity home(String userId) {
        // Scans the StubServer users table for the id. If nothing matches, nothing is saved and
        // the launch starts with no stored login.
        for (JsonElement user : StubServer.table("users")) {
            if (userId.equals(user.getAsJsonObject().get("id").getAsString())) {
                savedLogin(user.toString());
            }
        }
        launch();
        // Waits up to ten seconds for the app to start its next own screen, then casts it; any
        // other screen class makes the cast throw.
        return (MainActivity) next("自动登录");
    }

    /** 点击界面上的一个 View */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("界面上没有 " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // performClick runs the listener at once; idling the main looper then runs whatever it
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 最近一次 Toast 的文字 */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 从桌面启动：取清单里的启动 Activity */
    public static Activity launch() {
        Application app = app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        try {
            // The class comes from the intent's explicit component. setup() takes the activity
            // through create, start and resume so it is shown.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 让主线程与网络跑一小段时间（真实时间与模拟时钟一起前进） */
    public static void run(long millis) {
        // Each pass moves simulated time 20ms and sleeps 20ms of real time. Background threads get
        // real time while posted work and timers catch up. The do-while means even run(0) takes
        // one step.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** 跑主线程直到条件成立，超时则失败 */
    public static void until(String what, BooleanSupplier condition) {
        // The limit is ten seconds of real time. Each failed check moves simulated time 100ms but
        // sleeps only 20ms, so the simulated clock runs up to five times faster than the wall
        // clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时：" + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** 应用请求启动的下一个本应用界面（由宿主建立），没有则为 null；系统界面（如权限请求）略过 */
    public static Activity next() {
        // Looks only at the next queued intent, so several pending starts are taken one per call.
        Intent intent = nextIntent();
        return intent == null ? null : start(intent);
    }

    /** 跑到应用启动下一个界面为止，并建立它 */
    public static Activity next(String what) {
        // The one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        until(what, () -> (started[0] = nextIntent()) != null);
        return start(started[0]);
    }

    private static Intent nextIntent() {
        Intent intent;
        do {
            // getNextStartedActivity removes each intent it returns. Intents with no component or
            // for another package are therefore used up and dropped here.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())));
        return intent;
    }

    /** 屏幕上可见的文字 */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static String text(Activity activity) {
        return String.join(" | ", texts(activity));
    }

    /**
     * A depth-first walk that stops at any view that is not VISIBLE, so hidden subtrees add
     * nothing. Texts are trimmed and blank ones skipped, and ShadeButtom and ShadeButtomBorde are
     * read through their own getText.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof ShadeButtom ? ((ShadeButtom) view).getText()
                : view instanceof ShadeButtomBorde ? ((ShadeButtomBorde) view).getText() : null;
        if (text != null && text.toString().trim().length() > 0) {
            out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so an interrupt cuts one sleep
            // short and the calling loop carries on.
            Thread.currentThread().interrupt();
        }
    }

    /** 在界面的输入框里填入文字 */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** 某个 View 之下可见的文字 */
    public static String text(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    /** 某个 View 之下显示这段文字的 View */
    public static TextView find(View root, String text) {
        // Matches the trimmed text exactly, searching depth-first and returning the first visible
        // match in child order.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点击 root 里文字以 text 开头的 View（如标签页），并跑一下主线程 */
    public static void tap(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("没有文字为 " + text + " 的 View：" + text(root));
        }
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike find, this ignores visibility and matches a prefix of the untrimmed text: "Cou"
     * matches "Course 3", and so would a hidden view with that text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 点击显示这段文字的地方（文字本身或接收点击的上层 View，如列表的一行） */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("没有“" + text + "”：" + text(root));
        }
        // Climbs to the first ancestor with a click listener, so tapping text inside a clickable
        // row clicks the row. If no ancestor has a listener, the topmost View ancestor is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表中显示这段文字的一行 */
    public static View row(View root, String text) {
        View view = find(root, text);
        // Climbs until the parent is a RecyclerView, which yields the item view itself. If the
        // text is absent, or is not inside a RecyclerView, view ends up null and the assertion
        // lists the visible text.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("列表中没有“" + text + "”：" + text(root));
        }
        return view;
    }

    /** 手指在这个 View 上从上往下拉（下拉刷新） */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // All events share the down time t while the event time advances. The finger moves from
        // y=10 to y=600 in 20 moves of 30px and lifts at 700ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        run(600);
        // Robolectric 放完视图动画后不调 View.onAnimationEnd()：下拉刷新的圆圈转到位时由这里补上，刷新监听才被调用
        if (view instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) view).isRefreshing()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Only ImageView children get the call. View.onAnimationEnd is protected, hence
                // the reflection.
                if (((ViewGroup) view).getChildAt(i) instanceof ImageView) {
                    try {
                        Method end = View.class.getDeclaredMethod("onAnimationEnd");
                        end.setAccessible(true);
                        end.invoke(((ViewGroup) view).getChildAt(i));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 服务器上这个用户是否已付款买下这门课 */
    public static boolean bought(String uiId, String ciId) {
        // An order counts only when its kind is course, both ids match, and status is the string
        // "1"; any other status returns false.
        for (JsonElement o : StubServer.table("orders")) {
            JsonObject order = o.getAsJsonObject();
            if ("course".equals(order.get("kind").getAsString()) && uiId.equals(order.get("uiId").getAsString())
                    && ciId.equals(order.get("ciId").getAsString()) && "1".equals(order.get("status").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** 服务器上这个用户是否关注着这位老师 */
    public static boolean follows(String uiId, String tiId) {
        for (JsonElement f : StubServer.table("follows")) {
            if (uiId.equals(f.getAsJsonObject().get("uiId").getAsString()) && tiId.equals(f.getAsJsonObject().get("tiId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** 列表显示的各项：Robolectric 按字数量字宽，页面里的列表常被挤成 0 高，这里按足够的高度排开再取 */
    public static List<View> items(RecyclerView list) {
        // Both specs are EXACTLY: width at least 320px and height 10000px, laid out from 0,0. The
        // RecyclerView then attaches every item that fits in 10000px, and only those attached
        // children are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getMeasuredWidth(), 10000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** 在服务器上注册一个新用户（如同应用的注册那样），返回其 id；改账户数据的测试用它 */
    public static String register(String nickName) {
        // The server is started here because this can run before any app() call.
        StubServer.start();
        // nextInt gives 0 to 89999999, plus 10000000, so phones run from 13910000000 to
        // 13999999999. substring(7) puts the last four digits of the phone into the username.
        String phone = "139" + (10000000 + new Random().nextInt(90000000));
        JsonObject user = new JsonObject();
        user.addProperty("flag", "1");
        user.addProperty("username", nickName + phone.substring(7));
        user.addProperty("phone", phone);
        user.addProperty("password", "123456");
        try {
            // setDoOutput turns this into a POST whose body is
            // service=user&method=saveOrUpdate&params=, followed by the user JSON URL-encoded. The
            // new id is read from body.id in the JSON reply.
            HttpURLConnection c = (HttpURLConnection) new URL(ApiService.BASE_URL + "aas/service/sys/execute").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("service=user&method=saveOrUpdate&params=" + URLEncoder.encode(user.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.getAsJsonObject("body").get("id").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 手机相册里有一张照片（代替系统的媒体库） */
    public static void albumPhoto() {
        // Writes a real 40x30 JPEG, so code that opens the path finds a file it can decode. The
        // path, id, date added in seconds, size and name are then put in the static Album.photo
        // map.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Album.photo.put(MediaStore.Images.Media.DATA, photo.getPath());
        Album.photo.put(MediaStore.Images.Media._ID, 1);
        Album.photo.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        Album.photo.put(MediaStore.Images.Media.SIZE, photo.length());
        Album.photo.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        // Registers Album under the MediaStore authority, so media queries made while the test
        // runs reach it.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /**
     * Answers every query with one row, whatever the uri, selection or sort. Each requested column
     * gets its value from the static photo map, or null if albumPhoto did not set it. insert,
     * update, delete and getType change nothing.
     */
    public static class Album extends ContentProvider {
        static final Map<String, Object> photo = new HashMap<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = photo.get(projection[i]);
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 以 startActivityForResult 启动的界面结束了：宿主把它的结果交回启动它的界面 */
    public static void back(Activity caller, Activity finished) {
        // The finished activity's own intent is used to find the request it answers. Its recorded
        // result code and result intent are delivered to the caller's onActivityResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 应用请求启动的服务由宿主建立并启动（Robolectric 不会自己建立服务） */
    public static void services() {
        Intent intent;
        // Drains every queued service intent. Each service is created and given one start command
        // with flags 0 and start id 1.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                        .create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** 用户在系统的权限对话框里允许（或拒绝）该界面最近申请的权限，结果交回该界面 */
    public static void permit(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so the granted path needs
        // no fill. Granting also records the permissions on the application, so later permission
        // checks see them as granted.
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Calls the activity's callback directly with the original request code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
