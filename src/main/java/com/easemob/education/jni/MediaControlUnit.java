/*
 * Bridges a native media library to the UI: Java calls go out through sendMsg and other native
 * methods, and the static callback overloads turn incoming events into messages. Each callback,
 * while mcuIsConnected is true and handler exists, wraps its arguments in a CustomMessage and
 * posts it as what 9. handler hands that message to the McuCallBack given to the constructor, on
 * the thread that built the instance. Video frames skip handler and go to VideoCallBack through
 * ThreadManager. Because handler, both callbacks and mcuIsConnected are static, the most recently
 * constructed instance receives all events, and onDestroy cuts them off.
 */
package com.easemob.education.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easemob.education.classroom.inface.McuCallBack;
import com.easemob.education.classroom.inface.VideoCallBack;
import com.easemob.education.classroom.utils.UiType;
import com.easemob.education.mcu.yuvgl.YUVData;
import com.easemob.education.model.bean.CustomMessage;
import com.easemob.education.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

public class MediaControlUnit {

	/**
	 * A static gate shared by all instances. False blocks MediaControlUnit_sendMsg and makes every
	 * callback overload drop its event; chageConnection sets it.
	 */
	public static boolean mcuIsConnected = true; // 当前mcu连接状态
	private static final String TAG = "MediaControlUnit";
	public String userId;
	private static McuCallBack mcuCallBack;
	private Context con;
	/**
	 * Only stored and returned here, through isNotDeletPdu and getIsNotDeletPdu.
	 */
	private boolean isNotDeletPdu = true; // 是否删除上一条数据
	/**
	 * A second gate for MediaControlUnit_sendMsg, set by setIsSendMsg; unlike mcuIsConnected it
	 * belongs to one instance.
	 */
	private boolean isSendMsg = true; // 是否发送消息
	private static VideoCallBack videoCallBack;
	// 以下为单独定义的消息回调，因为数据来回调到了次线程，我为了避免二次线程所以设置了handler
	static Handler handler;

	// 客户端离开房间时需要控制关闭视频
	// 记录房间的中视频振数量，关闭时根据具体的ID做出相应操作
	private Map<Integer, Integer> hasVideoMedia = new HashMap<Integer, Integer>();

	/**
	 * Returns the live map, so changes made by callers are seen by addHasVideoMedia and
	 * removeVideoMedia.
	 */
	public Map<Integer, Integer> getHasVideoMedia() {
		return hasVideoMedia;
	}

	// 是否只接收音频不接收视频
	private boolean isOnlyReceivingAudio = false;

	public boolean isOnlyReceivingAudio() {
		return isOnlyReceivingAudio;
	}

	/**
	 * 只接受音频
	 * 
	 * @param isOnlyReceivingAudio
	 *            true是接受，反正就是关闭接收视频
	 */
	public void setOnlyReceivingAudio(boolean isOnlyReceivingAudio) {
		this.isOnlyReceivingAudio = isOnlyReceivingAudio;
	}

	/**
	 * 添加需要正常退出房间需要关闭的视频
	 * 
	 * @param there_userId
	 */
	public void addHasVideoMedia(int there_userId) {
		Log.e("K12MCU2UI_CLOSE_MEDIA", "add=" + there_userId);
		// -1 is stored as the value; adding an id twice still leaves one entry.
		hasVideoMedia.put(there_userId, -1);
	}

	/**
	 * 去除 正常退出时的i需要控制关闭的视频
	 * 
	 * @param there_userId
	 */
	public void removeVideoMedia(int there_userId) {
		// Removing an id that was never added does nothing.
		hasVideoMedia.remove(there_userId);
	}

	// --------------------------------------------

	public MediaControlUnit() {
		super();
	}

	/**
	 * 
	 * @param c
	 * @param userId
	 * @param ip
	 * @param mcuCallBack
	 * @param videoCallBack
	 */
	public MediaControlUnit(Context c, String userId, String ip, McuCallBack mcuCallBack, VideoCallBack videoCallBack) {
		con = c;
		this.userId = userId;
		// These are static fields, so this replaces the callbacks set by any earlier instance.
		this.mcuCallBack = mcuCallBack;
		this.videoCallBack = videoCallBack;

		// Each construction replaces the static handler. The no-arg Handler constructor binds it
		// to the constructing thread's looper, so that thread must have one. Inside, mcuCallBack
		// is the constructor parameter, which shadows the static field, so clearing the field does
		// not change it.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 9: // 回传到UI层
					mcuCallBack.mcuCallBackResult((CustomMessage) msg.obj);
					break;
				}
			}
		};
	}

	public void onDestroy() {
		// Removes queued what-9 messages so none reach the UI after teardown. With handler null
		// every event overload returns without posting, and video frames stop because
		// videoCallBack is null.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		mcuCallBack = null;
		videoCallBack = null;
	}

	/**
	 * 调用磁库
	 * 
	 * @param type
	 *            要做的事
	 * @param obj
	 *            传递的数据
	 */

	public void MediaControlUnit_sendMsg(int type, Object obj) {
		// Skips the native call without notice when disconnected or turned off by setIsSendMsg;
		// the UserMedia check only logs the target user id.
		if (mcuIsConnected) {
			if (isSendMsg) {
				if (obj instanceof UserMedia) {
					UserMedia userMedia = (UserMedia) obj;
					Log.e("type", type + "**arg=" + userMedia._userid);
				}
				sendMsg(type, obj);
			}
		}
	}

	public void chageConnection(boolean connected) {
		mcuIsConnected = connected; // 当前mcu连接状态
	}

	public void setIsSendMsg(boolean isSend) {
		isSendMsg = isSend;
	}

	/**
	 * 如果为true mcu需要保存上一帧数据，用户不拿则不删除mcu上有数据，反正会覆盖上一帧数据
	 */
	public void isNotDeletPdu(boolean isNotDeletPdu) {
		this.isNotDeletPdu = isNotDeletPdu;
	}

	/**
	 * 如果为true mcu需要保存上一帧数据，用户不拿则不删除mcu上有数据，反正会覆盖上一帧数据
	 * 
	 * @return
	 */
	public boolean getIsNotDeletPdu() {
		return isNotDeletPdu;
	}

	// 自定义客户视频回调
	public static void callback(int what, int id, int yuvW, int yuvH, int w, int h, int len, byte[] yuvY, byte[] yuvU, byte[] yuvV) {
		// Only id, yuvW, yuvH and the three planes go into YUVData, and the frame goes to
		// videoCallBack through ThreadManager instead of handler.
		if (mcuIsConnected && videoCallBack != null) {

			YUVData obj = new YUVData();
			obj.yuvH = yuvH;
			obj.yuvW = yuvW;
			obj.id = id;
			obj.creatBuffer(yuvY,yuvU,yuvV);
			ThreadManager.doOnUIThreadByVideo(obj, videoCallBack);
		}
	}

	// 自定义媒体回调
	public static void callback(int type, final int arg1) {
		Log.e(TAG, "TYPE---->" + type + "***OBJ=" + arg1);
		if (mcuIsConnected && handler != null) {
			final CustomMessage obj = new CustomMessage(type, arg1);
			// Types other than the six cases are logged above but never posted. Every listed case
			// posts the same what 9 message, and only LIBPDU_GET_WAIT_DECODE_SIZE also sets arg2
			// to 0.
			switch (type) {
			case UiType.K12MCU2UI_USER_ENTER_ROOM:
				Log.e(TAG, "进入房间---->" + arg1);
				obj.what = UiType.K12MCU2UI_USER_ENTER_ROOM;
				obj.arg1 = arg1;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			case UiType.K12MCU2UI_USER_LEAVE_ROOM:
				Log.e(TAG, "离开房间---->" + arg1);
				obj.what = UiType.K12MCU2UI_USER_LEAVE_ROOM;
				obj.arg1 = arg1;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			case UiType.K12MCU2UI_DISCONNECT_FROM_MCU:
				obj.what = UiType.K12MCU2UI_DISCONNECT_FROM_MCU;
				obj.arg1 = arg1;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			case UiType.K12MCU2UI_CONNECT2MCU_STATE:
				obj.what = UiType.K12MCU2UI_CONNECT2MCU_STATE;
				obj.arg1 = arg1;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			case UiType.K12MCU2UI_RECORD_VOLUME:
				obj.what = type;
				obj.arg1 = arg1;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			case UiType.LIBPDU_GET_WAIT_DECODE_SIZE:
				obj.what = type;
				obj.arg1 = arg1;
				obj.arg2 = 0;
				handler.sendMessage(Message.obtain(null, 9, obj));
				break;
			}
		}
	}

	// 自定义无参数回调
	public static void callback(int type) {
		if (mcuIsConnected && handler != null) {
			// Posts with 0 and a null object, so the receiver gets only the type.
			final CustomMessage obj = new CustomMessage(type, 0, null);
			handler.sendMessage(Message.obtain(null, 9, obj));
		}
	}

	// 自定义双参数回调
	public static void callback(int type, int arg, int arg2) {
		Log.e(TAG, "TYPE---->" + type + "***arg1=" + arg + "***arg2=" + arg2);
		if (mcuIsConnected && handler != null) {
			final CustomMessage obj = new CustomMessage(type, arg, arg2);
			handler.sendMessage(Message.obtain(null, 9, obj));
		}
	}

	// 自定义媒体类型类型回调
	public static void callback(int arg2, int userId, int type, final byte[] obj) {
		if (mcuIsConnected && handler != null) {
			final CustomMessage massage = new CustomMessage(arg2, userId, type, obj);
			handler.sendMessage(Message.obtain(null, 9, massage));
		}
	}
	// 自定义媒体类型类型回调
		public static void callback(int arg3, int arg2, int arg1, int arg, int type, final byte[] obj) {
			// Events whose arg1 equals MediaType.COMMON_AUDIO (2) are dropped. For the others only
			// arg, type and obj are passed on, with 0 in the first position, so arg3 and arg2 are
			// not delivered.
			if (mcuIsConnected && handler != null && arg1 != MediaType.COMMON_AUDIO) {
				final CustomMessage massage = new CustomMessage(0, arg, type, obj);
				handler.sendMessage(Message.obtain(null, 9, massage));
			}
		}

	/**
	 * 自定义入会返回人员ID回调
	 * 
	 * @param type
	 * @param arg1
	 * @param arg
	 * @param arg3
	 * @param arg4
	 * @param obj
	 */
	public static void callback(int type, int arg1, int arg, int arg3, int arg4, final int[] obj) {
		if (mcuIsConnected && handler != null) {
			try {
				// Events whose arg equals COMMON_AUDIO are dropped; any exception while building
				// or posting is swallowed, so that event is lost without a log.
				if (arg != MediaType.COMMON_AUDIO) {
					final CustomMessage massage = new CustomMessage(type, arg1, arg, obj);
					handler.sendMessage(Message.obtain(null, 9, massage));
				}
			} catch (Exception e) {

			}
		}
	}

	// 自定义媒体回调
	public static void callback(int type, int arg, int arg1, int arg2) {
		Log.e(TAG, "TYPE---->" + type + "***arg1=" + arg + "***arg2=" + arg1 + "**id=" + arg2);
		if (mcuIsConnected && handler != null) {
			// arg2, logged as the id, goes into the message boxed as an Integer object.
			final CustomMessage obj = new CustomMessage(type, arg, arg1, Integer.valueOf(arg2));
			handler.sendMessage(Message.obtain(null, 9, obj));
		}
	}

	public native void initObj();

	public native int getTime(Object o);

	/**
	 * MediaControlUnit_sendMsg calls this only after checking the connection and send gates;
	 * calling it directly skips both checks.
	 */
	public native int sendMsg(int a, Object o);

	public void colseRenderer(){
		
	}
	public native void destroy(); // 释放资源

	public native void destroy2(); // 释放资源

	public native void create(int arg1, int arg2, int arg3, String arg4,
			short arg5, Object arg6);

	/**
	 * Static natives, callable without an instance and not gated by mcuIsConnected.
	 */
	public static native byte[] rgb2yuv(int[] rgb, int width, int height);
	public static native byte[] abrg2nv12(int[] rgb, int width, int height);
	public static native byte[] rgb2yuv420sp(int[] rgb,int width,int height);
	public static native byte[] nv212i420rotate(byte[] nv21, byte[] buf,int w, int h, int degree);
	public static native byte[] nv212nv12rotate(byte[] nv21, byte[] buf,int w, int h, int degree);
	public static native byte[] rgb2i420(int[] rgb,int width, int height);
	public static native int[] abgr2argb(int[] rgb,int[] rgb2,int width, int height);

}
