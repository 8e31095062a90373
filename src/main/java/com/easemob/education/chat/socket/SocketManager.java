/*
 * Keeps one chat connection per process. connectChatSocket reads the server address from a
 * room-entry response, connects on a pool thread, subscribes to the room in RESP framing and reads
 * the replies line by line. Each message payload is parsed as JSON and sent through mainHandler to
 * every registered Handler, with the JSON typeId as what. Errors and server closes schedule
 * reconnects with growing delays until ten in a row fail, and closeSocket stops the loop. Each
 * outgoing send opens its own short-lived socket and blocks the caller until it ends.
 */
package com.easemob.education.chat.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.easemob.education.TApplication;
import com.easemob.education.model.http.response.ResponseEntryRoom;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SocketManager {
    public String socket_Ip;
    public int socket_Port;
    /**
     * Consecutive failed connects. It goes back to 0 once the subscribe has been sent, and it sets
     * both the retry delay and the ten-try limit.
     */
    public int resetCount = 0;//服务器重连次数
    /**
     * True while the read loop should run. connectChatSocket sets it and closeSocket clears it,
     * and that is how a deliberate close avoids being retried.
     */
    public boolean socketStart = false;
    static String TAG = "SocketManager";
    private static final int THREAD_COUNT = 10;//设置开启线程的上限   
    public Context context;
    public Socket socket;
    /**
     * Shared by the read loop and every send, so a running read loop holds one of the ten threads
     * for as long as it lasts.
     */
    private static ExecutorService mThreadPool = Executors.newFixedThreadPool(THREAD_COUNT);//创建线程池，就不用多次创建线程了
    private static SocketManager socketManager;
    ResponseEntryRoom responseEntryRoom;
    public static String roleId = "0";//用户角色
    public static String globleId = "2";//用户id
    ArrayList<Handler> list = new ArrayList<Handler>(2);

    /**
     * Handler() without a Looper binds to the thread that creates the singleton, so the first
     * getInstance call must come from a thread with a Looper. what 1 retries a connect, 2 reports
     * repeated failure and 3 relays a message.
     */
    Handler mainHandler = new Handler() {  //创建主线程 handler 拿到线程执行结果 重置socket
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The retry is skipped if a connection exists again, since only a failed or
                    // closed connection leaves socket null.
                    if (socket == null) {
                        connectChatSocket(context, responseEntryRoom);
                    }
                    break;
                case 2:
                    Toast.makeText(context, "聊天系统多次连接失败", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    for (Handler handler : list) {
                        // Each listener gets its own copy because one Message instance can be
                        // queued only once. The copy carries the typeId as what and the raw JSON
                        // line as obj.
                        handler.sendMessage(Message.obtain((Message) msg.obj));
                    }
                    break;
            }
        }
    };

    /**
     * getInstance :   懒加载单例
     *
     * @return SocketManager instance
     */
    public static SocketManager getInstance() {
        // Created on the first call. No lock guards this check.
        if (socketManager == null) {
            socketManager = new SocketManager();
        }
        return socketManager;
    }

    public void addChatAccpetHand(Handler hand) {
        boolean inExist = false;
        for (Handler handler : list) {
            // equals on a Handler compares identity unless a subclass overrides it, so the same
            // Handler object is added only once.
            if (handler.equals(hand)) {
                inExist = true;
                break;
            }
        }
        if (!inExist) {
            list.add(hand);
        }
    }

    public void removeAccpetHand(Handler hand) {
        for (Handler handler : list) {
            if (handler.equals(hand)) {
                // Breaking right after the removal ends the for-each before its iterator can see
                // the change and throw ConcurrentModificationException.
                list.remove(hand);
                break;
            }
        }
    }


    /**
     * 进入房间  订阅房间内消息
     * connectChatSocket :  启动socket
     *
     * @param ctx
     */
    public void connectChatSocket(Context ctx, ResponseEntryRoom responseEntryRoom) {
        // chat_server is read as host:port. For example, chatHost:6379 gives socket_Ip chatHost
        // and socket_Port 6379. A value with no colon throws here on the calling thread, before
        // any connect.
        String[] chat_ip = responseEntryRoom.getChat_server().split(":");
        socket_Ip = chat_ip[0];
        socket_Port = Integer.parseInt(chat_ip[1]);
        socketStart = true;
        // Kept so that a delayed reconnect from mainHandler can call this method again for the
        // same room.
        this.responseEntryRoom = responseEntryRoom;
        this.context = ctx;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket(socket_Ip, socket_Port);
                    // 取得输出流
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter printWriter = new PrintWriter(outputStream);
                    // A RESP array of three bulk strings: subscribex, then the room id twice. Each
                    // element is preceded by $ and its length.
                    printWriter.write("*3\r\n" +
                            "$10\r\n" +
                            "subscribex\r\n" +
                            "$" + responseEntryRoom.getRoomInfo().getId().length() + "\r\n" +
                            responseEntryRoom.getRoomInfo().getId() + "\r\n" +
                            "$" + responseEntryRoom.getRoomInfo().getId().length() + "\r\n" +
                            responseEntryRoom.getRoomInfo().getId() + "\r\n");
                    printWriter.flush();
                    // 收消息
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    String line = null;
                    int index = 0;
                    // Connect and subscribe succeeded, so the retry count starts over for any
                    // later failure.
                    resetCount = 0;
                    while ((line = br.readLine()) != null && socketStart) {
                        // Each published message arrives as a five-element RESP array, so the *5
                        // header restarts the line count.
                        if (line.equals("*5")) {
                            index = 0;
                        }
                        if (index == 10 && !line.equals("")) {
                            // A line that is not JSON, or has no typeId, throws here and is then
                            // handled like a lost connection.
                            JSONObject jsonObject = new JSONObject(line.toString());
                            String typeId = jsonObject.getString("typeId");
                            Message msg = Message.obtain();
                            msg.obj = line;
                            msg.what = Integer.parseInt(typeId);
                            mainHandler.sendMessage(Message.obtain(null, 3, msg));
                        }
                        index++;
                    }
                    // A null line means the stream has ended. Throwing sends it down the retry
                    // path. When the loop ends because socketStart became false, the task simply
                    // finishes.
                    if (line == null) {// 服务器关闭了连接：与出错时一样关闭并重连
                        throw new EOFException("聊天连接被服务器关闭");
                    }
                } catch (Exception e) {
                    // Delays grow by one second per attempt: 1 s after the first failure, up to 10
                    // s after the tenth. closeSocket clears socket so that case 1 will reconnect.
                    // After a deliberate close socketStart is false, so nothing is scheduled.
                    if (socketStart && resetCount < 10) {
                        resetCount++;
                        closeSocket();
                        mainHandler.sendEmptyMessageDelayed(1, resetCount * 1000);
                    } else if (resetCount >= 10) {
                        mainHandler.sendEmptyMessage(2);
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Publishes one message to the address parsed by connectChatSocket, so that method must have
     * run first. The caller blocks until the pool thread finishes, and the result is true only if
     * the whole write completed.
     */
    public boolean writerMsg(String roomId, String sendId, String roleId, String userNike, String typeId, String message, String giftCount, String acceptUserName, String acceptUserId, String voiceSeconds, String giftName) {
        try {
            return mThreadPool.submit(new Callable<Boolean>() {// 等这一条发完，返回它自己的结果
            @Override
            public Boolean call() {
                try {
                    Socket socket = new Socket(socket_Ip, socket_Port);
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter printWriter = new PrintWriter(outputStream);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", message);
                    jsonObject.put("msgSendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    jsonObject.put("typeId", typeId);
                    jsonObject.put("sendUserRole", roleId);
                    jsonObject.put("sendUsername", userNike);
                    jsonObject.put("sendUserImg", TApplication.getInstance().getAppComponent().getDataManager().getUserInfo().getImagePath());
                    jsonObject.put("voiceSeconds", voiceSeconds);
                    // sendId must be numeric. Otherwise the send is abandoned and false is
                    // returned.
                    jsonObject.put("sendUserId", Integer.parseInt(sendId));
                    jsonObject.put("roomId", roomId);
                    // Optional fields that are null are left out of the JSON entirely.
                    if (giftCount != null) {
                        jsonObject.put("giftCount", giftCount);
                    }
                    if (giftName != null) {
                        jsonObject.put("giftName", giftName);
                    }
                    if (acceptUserName != null) {
                        jsonObject.put("acceptUsername", acceptUserName);
                    }
                    if (acceptUserId != null) {
                        jsonObject.put("acceptUserId", acceptUserId);
                    }
                    Log.e(TAG, jsonObject.toString());
                    // A five-element RESP array: publishx, room id, *, sender id and the JSON
                    // body. The body sits in the fifth element, which is where the read loop
                    // looks. Its length prefix counts encoded bytes.
                    String command = "*5\r\n" +
                            "$8\r\n" +
                            "publishx\r\n" +
                            "$" + roomId.length() + "\r\n" +
                            roomId + "\r\n" +
                            "$1\r\n" +
                            "*\r\n" +
                            "$" + sendId.length() + "\r\n" +
                            sendId + "\r\n" +
                            "$" + jsonObject.toString().getBytes().length + "\r\n" +
                            jsonObject.toString() + "\r\n";
                    byte bt[] = command.getBytes();
                    String s = new String(bt, "UTF-8");
                    printWriter.write(s);
                    printWriter.flush();
                    // After the flush, shutting down output tells the server that the request has
                    // ended.
                    socket.shutdownOutput();
                    printWriter.close();
                    outputStream.close();
                    socket.close();
                    Log.e(TAG, "发送消息成功");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "发送消息失败");
                    return false;
                }
            }
            }).get();
        } catch (Exception e) {
            // Also reached when the wait in get() is interrupted or the task fails, and either
            // case returns false.
            e.printStackTrace();
            return false;
        }
    }


    // 以角色999发送一条指令消息
    public boolean writerMsg(String command, String roomId, String userId) {
        // Sends a control command to the room with role 999 and typeId 1. It uses the address
        // stored in TApplication, so it does not depend on connectChatSocket having run.
        try {
            return mThreadPool.submit(new Callable<Boolean>() {// 等这一条发完，返回它自己的结果
            @Override
            public Boolean call() {
                try {
                    Socket socket = new Socket(TApplication.getInstance().getChat_ip(), Integer.parseInt(TApplication.getInstance().getChat_port()));
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter printWriter = new PrintWriter(outputStream);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", command);
                    jsonObject.put("msgSendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    jsonObject.put("typeId", "1");
                    jsonObject.put("sendUserRole", 999);
                    jsonObject.put("sendUsername", "");
                    jsonObject.put("sendUserImg", "");
                    jsonObject.put("sendUserId", Integer.parseInt(userId));
                    jsonObject.put("roomId", roomId);

                    String commands = "*5\r\n" +
                            "$8\r\n" +
                            "publishx\r\n" +
                            "$" + roomId.length() + "\r\n" +
                            roomId + "\r\n" +
                            "$1\r\n" +
                            "*\r\n" +
                            "$" + userId.length() + "\r\n" +
                            userId + "\r\n" +
                            "$" + jsonObject.toString().getBytes().length + "\r\n" +
                            jsonObject.toString() + "\r\n";
                    byte bt[] = commands.getBytes();
                    String s = new String(bt, "UTF-8");
                    printWriter.write(s);
                    printWriter.flush();
                    socket.shutdownOutput();
                    printWriter.close();
                    outputStream.close();
                    socket.close();
                    Log.e(TAG, "发送消息成功");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "发送消息失败");
                    return false;
                }
            }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void onDestroy() {
    }

    /**
     * Also used on the retry path. Setting socket to null is what allows mainHandler's case 1 to
     * reconnect.
     */
    public void closeSocket() {
        if (socket != null) {
            try {
                socketStart = false;
                socket.close();
                socket = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
