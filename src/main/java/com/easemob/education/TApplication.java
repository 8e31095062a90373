/*
 * Serves as the process-wide Application: it records itself as a static instance and measures the
 * screen in onCreate, and lazily builds the shared dependency component other code reaches through
 * getInstance().getAppComponent(). Activities register in allActivities so the app can finish them
 * all on exit, and so the main-thread handler can reach any MainActivity. That handler also runs
 * the forced-logout path when another device signs in. It also parses stored screen keywords and
 * the chat server address, and holds a notification flag.
 */
package com.easemob.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.di.component.AppComponent;
import com.easemob.education.di.component.DaggerAppComponent;
import com.easemob.education.di.module.AppModule;
import com.easemob.education.di.module.HttpModule;
import com.easemob.education.dlogin.JoinPublicRoomChat;
import com.easemob.education.model.bean.KeyWord;
import com.easemob.education.model.http.response.ResponseLogin;
import com.easemob.education.model.utils.ErrcodeUtils;
import com.easemob.education.model.utils.GsonParseUtils;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.utils.ScreenUtils;
import com.easemob.education.widget.service.InitializeService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TApplication extends MultiDexApplication {
    /**
     * Set in onCreate; getAppComponent depends on it, so the component cannot be built before the
     * application has been created.
     */
    private static TApplication INSTENS;
    public Set<Activity> allActivities = new HashSet();
    public static AppComponent appComponent;
    public ResponseLogin loginBean;
    public String geTuiClientId;

    public int ScreenWidth;
    public int ScreenHeigh;
    /**
     * Runs on the thread that creates the application, normally the main thread, so toasts and
     * activity starts here are made on the UI thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Code 99 is the one resetNotification sends; it is passed on to every registered
                // MainActivity.
                if (msg.what == 99) {
                    for (Activity activity : allActivities) {
                        if (activity instanceof MainActivity) {
                            ((MainActivity) activity).resetNotification();
                        }
                    }
                } else if (msg.what == 1) {
                    // Code 1 tears down the chat session, the push alias for the stored user id
                    // and any live room MCU and callback before logging out, so nothing from the
                    // old session keeps running.
                    JoinPublicRoomChat.getJoinPublicRoomChat().Destory();

                    PushManager.getInstance().unBindAlias(TApplication.this, getInstance().getAppComponent().preferencesHelper().getUserInfo().getId(), true);
                    if (RoomActivity.getMcu() != null) {
                        RoomActivity.getMcu().destroy();
                        RoomActivity.setMcu(null);
                    }
                    if (RoomActivity.getStatusCallback() != null) {
                        RoomActivity.setStatusCallback(null);
                    }
                    Toast.makeText(TApplication.this, "您的账号已在其他设备上登录，如有异常，请及时修改密码", Toast.LENGTH_SHORT).show();
                    logout();
                }
            } catch (Exception e) {
                Toast.makeText(TApplication.this, "异常", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Clears the stored login state, user info and in-memory login bean, then opens the mobile
     * login screen.
     */
    public void logout() {
        getInstance().getAppComponent().preferencesHelper().setLoginState(false);
        getInstance().getAppComponent().preferencesHelper().setUserInfo(null);
        getInstance().loginBean = null;
        Intent main = new Intent();
        main.putExtra("jump_style",1);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.putExtra("jump_style", 1);
        main.setClass(TApplication.getInstance(), LoginByMobileActivity.class);
        startActivity(main);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTENS = this;
        ScreenWidth = ScreenUtils.getScreenWidth(this);
        ScreenHeigh = ScreenUtils.getScreenHeight(this);
        InitializeService.start(this);
        //初始化Socket监听
        SocketManager.getInstance();
    }

    static {
        // The shared C++ runtime is loaded before mediaControl, which links against it.
        System.loadLibrary("c++_shared");
        System.loadLibrary("mediaControl");
        ErrcodeUtils.initializeErrcode();
    }

    public static TApplication getInstance() {
        return INSTENS;
    }

    public boolean isVisitLogin() {
        return getInstance().getAppComponent().getDataManager().getLoginState();
    }

    public void addActivity(Activity activity) {
        // Recreates the set if it was ever nulled, so registration never fails on a null set.
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        allActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    // 关闭所有Activity并结束进程
    public void exitApp() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 获取应用的名称
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // Returns null if the package lookup fails.
            appName = context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public int getVersion() {
        // Stays 0 if the package info cannot be read.
        int code = 0;
        try {
            PackageInfo info = TApplication.this.getApplicationContext().getPackageManager().
                    getPackageInfo(TApplication.this.getApplicationContext().getPackageName(), 0);
            code = info.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Built on first use and cached in a static field, so every caller shares one component for
     * the life of the process.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(INSTENS))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    /*
     *获取屏蔽敏感词
     */
    public List<String> getScreenKeyWord() {
        // Reads the stored keyword JSON, parses its "body" field into KeyWord rows, and splits
        // each row's words on "|". A row "a|b" yields "a" and "b", and a row "c" yields "c". A
        // null stored value gives an empty list. A JSONException returns the words gathered before
        // it.
        List<String> keyWord = new ArrayList<>();
        String key = getInstance().getAppComponent().preferencesHelper().getScreenKeyWord();
        if (key == null) {
            return keyWord;
        }
        try {
            JSONObject jsonObject = new JSONObject(key);
            KeyWord keyWordBean = GsonParseUtils.parseJSON(jsonObject.getString("body"), KeyWord.class);
            for (int i = 0; i < keyWordBean.getRows().size(); i++) {
                String word = keyWordBean.getRows().get(i).getWords();
                if (word.contains("|")) {
                    // The pipe is escaped because split takes a regular expression, where a bare
                    // "|" would match the empty string.
                    String[] word_array = word.split("\\|");
                    for (int y = 0; y < word_array.length; y++) {
                        keyWord.add(word_array[y]);
                    }
                } else {
                    keyWord.add(keyWordBean.getRows().get(i).getWords());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keyWord;
    }

    private String chat_ip = "";

    private String chat_port = "";

    /**
     * Expects "chat_server" as host and port joined by a colon: "host:9000" stores ip "host" and
     * port "9000". The public room is joined with the stored user's id, or with the JSON's "id"
     * when no user is stored. A missing colon or any other error only shows a toast. Without a
     * "chat_server" key nothing changes.
     */
    public void setChatIp(JsonElement jsonElement) {
        try {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject.has("chat_server")) {
                String chat_server = jsonObject.get("chat_server").getAsString();
                String[] chat = chat_server.split(":");
                setChatIp(chat[0], chat[1]);
                if (getInstance().getAppComponent().preferencesHelper().getUserInfo() != null) {
                    JoinPublicRoomChat.getJoinPublicRoomChat().joinPublicRoom(getInstance().getAppComponent().preferencesHelper().getUserInfo().getId());
                } else {
                    JoinPublicRoomChat.getJoinPublicRoomChat().joinPublicRoom(jsonObject.get("id").getAsString());
                }
            }
        } catch (Exception e) {
            Toast.makeText(INSTENS, "单点登录异常。", Toast.LENGTH_SHORT).show();
            Log.e("", "");
        }

    }

    public String getChat_ip() {
        return chat_ip;
    }

    public void setChat_ip(String chat_ip) {
        this.chat_ip = chat_ip;
    }

    public String getChat_port() {
        return chat_port;
    }

    public void setChat_port(String chat_port) {
        this.chat_port = chat_port;
    }

    /**
     * Sets both parts together so the ip and port read back by getChat_ip and getChat_port come
     * from the same server string.
     */
    public void setChatIp(String chat_ip, String chat_port) {
        setChat_ip(chat_ip);
        setChat_port(chat_port);

    }

    boolean hasNotification = false;

    public boolean isHasNotification() {
        return hasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        this.hasNotification = hasNotification;
    }

    /**
     * Posts code 99 to the handler instead of calling activities directly, so the reset runs on
     * the handler's thread.
     */
    public void resetNotification() {
        handler.sendEmptyMessage(99);
    }
}
