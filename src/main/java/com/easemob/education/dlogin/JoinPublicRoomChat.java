/*
 * Keeps one background socket subscribed under a given id and reopens it when it fails.
 * joinPublicRoom starts a thread that connects to the chat host and port from TApplication, sends
 * a subscribe command, then reads replies line by line. On the first line it sends the stored
 * message, and when a matching payload with different content arrives it signals TApplication's
 * handler. Read errors and server closes post to reconnectHandler, which closes the old socket and
 * calls joinPublicRoom again. Destory closes the socket and clears the reconnect flag.
 */
package com.easemob.education.dlogin;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easemob.education.TApplication;
import com.easemob.education.chat.socket.SocketManager;
import com.easemob.education.utils.SystemUtil;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class JoinPublicRoomChat {

	/**
	 * Created on the first getJoinPublicRoomChat call; later calls return the same object.
	 */
	public static JoinPublicRoomChat mPublicChat;

	public static JoinPublicRoomChat getJoinPublicRoomChat() {
		if (mPublicChat == null) {
			mPublicChat = new JoinPublicRoomChat();
		}
		return mPublicChat;
	}

	/**
	 * The reader loop keeps processing lines only while this is true; joinPublicRoom sets it
	 * before starting the thread.
	 */
	protected boolean runFlag = false;

	protected static final String TAG = "JoinPublicRoomChat";
	private Socket socket;
	private Thread thread;
	/**
	 * When true, a failure in the reader thread schedules a reconnect. joinPublicRoom sets it, and
	 * Destory or the expected payload clears it.
	 */
	private boolean isclientReset = false;// 是否需要重新连接
	// 记录上一条消息
	public String message = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
			.format(new Date());

	/**
	 * Id of the last subscription, reused by reconnectHandler to resubscribe.
	 */
	public String userId = "";
	/**
	 * Incremented per reconnect and reset to 0 once a socket opens; above 2 it lengthens the outer
	 * retry delay to 5000 ms.
	 */
	int failCount = 0;

	/**
	 * Built without a Looper argument, so it runs on the looper of the thread that constructs this
	 * object; what 1 is its only signal.
	 */
	public Handler reconnectHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				if(thread!=null&&thread.isAlive()){
					runFlag = false;//释放资源
				}
				if(socket!=null&&!socket.isClosed()){//如果连接为空就不需要关闭socket
					try {
						socket.close();
						socket = null;//关闭原有的连接
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				failCount++;
				// The socket was nulled above, which the thread's start check needs, or the new
				// thread would return without connecting.
				joinPublicRoom(userId);// 重新连接
			}
		};
	};

	/**
	 * 关闭资源
	 */
	public void Destory() {
		try {
			isclientReset = false;
			// 关闭连接
			runFlag = true;
			if (socket != null && !socket.isClosed()) {
				socket.close();
				socket = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 订阅房间的聊天信息
	public void joinPublicRoom(final String id) {
		// Drops any queued retry, so a direct join and a pending reconnect don't both start
		// threads.
		reconnectHandler.removeCallbacksAndMessages(null);
		isclientReset = true;
		runFlag = true;
		userId = id;
		try {
			thread = new Thread() {
				public void run() {
					// A non-null socket means a subscription is already running, so this thread
					// ends without connecting.
					if (socket != null)
						return;
					try {
						socket = new Socket(TApplication.getInstance()
								.getChat_ip(), Integer.parseInt(TApplication
								.getInstance().getChat_port()));
						OutputStream out = socket.getOutputStream();
						failCount = 0;
						PrintWriter pw = new PrintWriter(out);
						StringBuilder sb = new StringBuilder();
						// A RESP array of three bulk strings: the command, the id and 100000, each
						// preceded by $ and its length; for id "42" the id part is "$2\r\n42\r\n".
						sb.append("*3\r\n");
						sb.append("$10\r\n");
						sb.append("subscribex\r\n");
						sb.append("$" + id.length() + "\r\n");
						sb.append("" + id + "\r\n");
						sb.append("$6\r\n");
						sb.append("100000\r\n");
						pw.write(sb.toString());
						pw.flush();

						InputStream in = socket.getInputStream();
						BufferedReader br = new BufferedReader(
								new InputStreamReader(in));
						String msg = "";
						int row = 0;// 标记是第几数据
						boolean isFirst = true;
						// 是否为第一次打开聊天框，如果是需要断开发一条消息
						while (((msg = br.readLine()) != null) && runFlag) {
							if (isFirst) {
								// 发一条
								SocketManager.getInstance().writerMsg(message,
										"100000", id);
							}
							// "*5" starts a five-element reply and restarts row. If each element
							// arrives as a $length line plus a payload line, row 10 is the fifth
							// payload, which is parsed as JSON.
							if (msg.equals("*5")) {
								row = 0;// row复位
							}
							if (row == 10) { // 这是你想要的
								JSONObject json = new JSONObject(msg);
								// Only a payload from this id counts. If its content differs from
								// message, isclientReset is cleared so a later read error won't
								// reconnect, and TApplication's handler gets what 1.
								if (id.equals("" + json.getInt("sendUserId"))) {
									if (!message.equals(json.get("content"))) { // 这是你想要的而且不是一样的数据
										isclientReset = false;
										TApplication.getInstance().handler
												.sendEmptyMessage(1);
									}
								}
							}
							row++;
							isFirst = false;
						}
						if (msg == null) {// 服务器关闭了连接：与出错时一样重连
							throw new EOFException("订阅连接被服务器关闭");
						}
					} catch (Exception e) {
						Log.e(TAG, "收到房间的消息" + "eee=");
						// After Destory or the matching payload, the thread just ends.
						if (isclientReset) {
							reconnectHandler.sendEmptyMessageDelayed(1, 500);
						}
						e.printStackTrace();
					}
				};
			};
			thread.start(); // 子线程
		} catch (Exception e) {
			e.printStackTrace();
			// Reached only if creating or starting the thread throws. When online it retries after
			// 500 ms, or after 5000 ms once failCount exceeds 2; when offline it waits 10000 ms.
			if (SystemUtil.isNetworkConnected()) {
				reconnectHandler.sendEmptyMessageDelayed(1, failCount > 2 ? 5000 : 500);//监听是否网络连接，否则隔一段时间再进行连接
			} else {
				reconnectHandler.sendEmptyMessageDelayed(1, 10000);
			}
		}
	}
}
