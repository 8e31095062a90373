/*
 * Receives classroom status events through static methods, logs them, keeps class-started and
 * teacher-id state in static fields, and passes some events on to UI callbacks. The constructor
 * stores the callbacks in static fields and builds the shared Handler h. It must run before any
 * static event method can deliver anything: earlier events are skipped by null checks or their
 * exceptions are swallowed. Every relay posts a Message to h. What 9 carries a string to the
 * blackboard callback, 10 carries a uid in arg1 to the class-stop callback, and 11 carries a uid
 * in arg1 to the share-picture callback. onDestroy drops pending messages and clears h and the
 * blackboard, class-stop and share-picture callbacks.
 */
package com.easemob.education.jni;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.easemob.education.classroom.inface.BlackBoardCallBack;
import com.easemob.education.classroom.inface.ClassStopCallBack;
import com.easemob.education.classroom.inface.McuCallBack;
import com.easemob.education.classroom.inface.OpenSharePicCallBack;
import com.easemob.education.classroom.inface.TeacherCloseVideoCallBack;

import org.json.JSONObject;

//对于异步结果的返回（相应的逻辑应该写在业务层中）
public class StatusCallbackUnit {
	private int mUserId;
	private Activity activity;
	private static MediaControlUnit mcu;
	private static BlackBoardCallBack blackBoardCallBack;
	private static ClassStopCallBack classStopCallBack;
	/**
	 * Shared by every instance and every static method, and replaced by each constructor call, so
	 * the most recent construction decides which thread handles the messages.
	 */
	static Handler h;
	private static OpenSharePicCallBack openSharePicCallBack;
	private static TeacherCloseVideoCallBack teacherCloseVideoCallBack;

	public StatusCallbackUnit() {
	}

	public boolean isIsStartClass() {
		return isStartClass;
	}

	/**
	 * Set true by ss_start_class, start_class_ack and get_class_state_ack with state 1; set false
	 * by ss_stop_class, stop_class_ack with code 0 and get_class_state_ack with state 0.
	 */
	private static boolean isStartClass = false;

	/**
	 * Holds the uid passed to ss_start_class or get_classing_user_ack; stays 0 until one of them
	 * runs.
	 */
	private static int teacherID = 0;

	public StatusCallbackUnit(Activity activity, int mUserId,
			MediaControlUnit mcu, McuCallBack mcuCallBack, BlackBoardCallBack blackBoardCallBack,
			ClassStopCallBack classStopCallBack
			,OpenSharePicCallBack openSharePicCallBack
			,TeacherCloseVideoCallBack teacherCloseVideoCallBack) {
		this.activity = activity;
		this.mUserId = mUserId;
		this.mcu = mcu;
		this.blackBoardCallBack = blackBoardCallBack;
		this.classStopCallBack = classStopCallBack;
		this.openSharePicCallBack = openSharePicCallBack;
		this.teacherCloseVideoCallBack = teacherCloseVideoCallBack;
		
		// A Handler built with no arguments binds to the Looper of the constructing thread, so all
		// three callbacks run on that thread, the UI thread when the constructor is called there.
		h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Any other what value is ignored; for what 9, msg.obj must be non-null because
				// toString is called on it.
				switch (msg.what) {
				case 9:
					blackBoardCallBack
							.blackBoardCallBackResult(msg.obj.toString());
					break;
				case 10:
					classStopCallBack.classStopCallBackResult(msg.arg1);
					break;
				case 11:
					openSharePicCallBack.openSharePicCallBackResult(msg.arg1);
					break;
				}
			}
		};
	}

	private static void send307Msg() {
		// Gated on the blackboard callback rather than on h; both are set by the constructor and
		// both are cleared by onDestroy.
		if (blackBoardCallBack != null) {
			h.sendMessage(Message.obtain(null, 9, "send307Msg"));
		}
	}

	// UI销毁时调用
	public void onDestroy() {
		if (h != null) {
			// Passing null removes every pending message, so events queued before destruction
			// never reach the cleared callbacks.
			h.removeCallbacksAndMessages(null);
			h = null;
		}
		blackBoardCallBack = null;
		classStopCallBack = null;
		openSharePicCallBack = null;
	}

	public static void connect2ss_success() {
		Log.e("StatusCallbackUnit", "连接成功");
	}

	public static void disconect_from_ss() {
		Log.e("StatusCallbackUnit", "连接失败");
	}

	public static boolean isStartClass() {
		return isStartClass;
	}

	public static int getTeacherID() {
		return teacherID;
	}

	public static void ss_start_class(int uid) {
		Log.e("StatusCallbackUnit", "开始上课了uid-->" + uid);
		// The order of the steps below decides what the blackboard callback sees on h: first the
		// teacher-video string, then the string from send307Msg, then the JSON from send308Msg,
		// and last the own-camera string.
		isStartClass = true;
		teacherID = uid;
		// 通知UI线程检查老师视频
		sendMsgCheckTeacherVideo();
		// 通知白板
		send307Msg();
		// Unlike the two posts before it, this one has no check on the callback; if h is null,
		// send308Msg catches the exception.
		send308Msg();
		// 通知老师视频回调
				if (teacherCloseVideoCallBack != null) {
					// Runs directly on the thread that delivered the start event, not through h,
					// so it can run before the queued messages above.
					teacherCloseVideoCallBack.teacherCloseVideoCallBack();
				}
		// 打开自己视频
		sendOpenMySelfCramer();
	}

	
	private static void sendMsgCheckTeacherVideo() {
		if (blackBoardCallBack != null) {
			h.sendMessage(Message.obtain(null, 9, "sendMsgCheckTeacherVideo"));
		}
	}

	private static void send308MsgFromStopClass(){
		try {
			// h is not checked for null; after onDestroy the exception is caught and the message
			// is dropped.
			h.sendMessage(Message.obtain(null, 9, "308MsgFromStopClass"));
		} catch (Exception e) {
		}
	}
	

	private static void send308Msg(){
		try {
			JSONObject json = new JSONObject();
			// The callback receives the JSON text {"typeId":"308"} instead of a plain label like
			// the other what-9 posts.
			json.put("typeId", "308");
			h.sendMessage(Message.obtain(null, 9, json.toString()));
		} catch (Exception e) {
		}
	}
	
	public static void start_class_ack(int code) {
		// Marks the class as started whatever the code is.
		isStartClass = true;
		Log.e("StatusCallbackUnit", "开始上课后的回复code-->" + code);
	}

	public static void ss_stop_class(int uid) {
		isStartClass = false;
		// Queued before the what-10 message, so the blackboard callback gets the stop string
		// before the class-stop callback gets the uid.
		send308MsgFromStopClass();
		if (h != null) {
			h.sendMessage(Message.obtain(null, 10, uid, 0));
		}
		Log.e("StatusCallbackUnit", "停止上课uid-->" + uid);
	}

	public static void stop_class_ack(int code) {
		Log.e("StatusCallbackUnit", "停止上课后的回复code-->" + code);
		// Only code 0 clears the flag; any other code leaves the class state as it was.
		if (code == 0) {
			isStartClass = false;
		}
	}

	public static void get_class_state_ack(int state) {
		Log.e("StatusCallbackUnit", "获取房间状态的回复state-->" + state);
		// State 1 replays part of ss_start_class in a different order, with no JSON string and no
		// teacher-video callback; state 0 only clears the flag; other values change nothing.
		switch (state) {
		case 0:
			isStartClass = false;
			break;
		case 1:
			isStartClass = true;
			send307Msg();
			sendMsgCheckTeacherVideo();
			sendOpenMySelfCramer();
			break;
		default:
			break;
		}
	}

	private static void sendOpenMySelfCramer() {
		// 打开自己视频
		if (h != null) {
			h.sendMessage(Message.obtain(null, 9, "sendOpenMySelfCramer"));
		}
	}

	 public static void get_classing_user_ack(int code , int uid){
		 Log.e("StatusCallbackUnit",  "开课老师的ID-->" + uid +"\t\tcode-->"+code);
		 teacherID = uid ;
		 if (h != null) {
			// The what-9 string goes first, then the uid reaches the share-picture callback in
			// arg1; code is only logged.
			h.sendMessage(Message.obtain(null, 9, "send108Msg"));	
			h.sendMessage(Message.obtain(null, 11, uid , 0));
		 }
	 }
	
	public static void ss_application_share(int uid) {
		Log.e("StatusCallbackUnit", "申请共享uid-->" + uid);
	}

	public static void application_share_ack(int code) {
		Log.e("StatusCallbackUnit", "申请共享的回复code-->" + code);
	}

	public static void ss_cancel_application(int uid) {
		Log.e("StatusCallbackUnit", "取消共享申请uid-->" + uid);
	}

	public static void cancel_application_ack(int code) {
		Log.e("StatusCallbackUnit", "取消申请的回复code-->" + code);
	}

	public static void ss_reply_share(int uid, int reply) {
		Log.e("StatusCallbackUnit", "共享是否同意的回复uid-->" + uid + "\t\treply-->"
				+ reply);
	}

	public static void reply_share_ack(int uid, int code) {
		Log.e("StatusCallbackUnit", "老师审批共享申请返回的回复uid-->" + uid
				+ "\t\tcode-->" + code);
	}

	public static void ss_start_share(int uid) {
		Log.e("StatusCallbackUnit", "开始共享uid-->" + uid);
	}

	public static void start_share_ack(int code) {
		Log.e("StatusCallbackUnit", "开始共享后的回复code-->" + code);
	}

	public static void ss_stop_share(int uid) {
		Log.e("StatusCallbackUnit", "结束共享uid-->" + uid);
	}

	public static void stop_share_ack(int code) {
		Log.e("StatusCallbackUnit", "结束共享后的回复code-->" + code);
	}

	public static void get_share_users_ack(int code, int cnt, int uid) {
		Log.e("StatusCallbackUnit", "当前共享用户uid-->" + uid + "\t\tcode-->"
				+ code + "\t\tcnt-->" + cnt);
		if (h != null) {
			// Only uid is forwarded, in arg1; code and cnt are only logged.
			h.sendMessage(Message.obtain(null, 11, uid, 0));
		}
	}

	public static void ss_start_tag(int uid) {
		Log.e("StatusCallbackUnit", "开始批准uid-->" + uid);
		if (h != null) {
			// Posts the literal string "101" to the blackboard callback.
			h.sendMessage(Message.obtain(null, 9, "101"));
		}
	}
	
	public static void start_tag_ack(int code) {
		Log.e("StatusCallbackUnit", "开始批准回复的状态code-->" + code);
	}
	
	public static void ss_stop_tag(int uid) {
		Log.e("StatusCallbackUnit", "结束板书uid-->" + uid);
	}
	
	public static void stop_tag_ack(int code) {
		Log.e("StatusCallbackUnit", "结束板书的状态code-->" + code);
	}
	
	public static void get_tag_users_ack(int code,int cnt,int uid) {
		Log.e("StatusCallbackUnit", "获取正在板书的用户code-->" + code + "\t\tcnt-->" + cnt
				+ "\t\tuid-->" + uid);
	}
	

	public static void cancel_share_ack(int code) {
		Log.e("StatusCallbackUnit", "收回共享用户的权限"+code);
	}
	
	public static void ss_cancel_share(int uid) {
		Log.e("StatusCallbackUnit", "取消别人的共享权限"+uid);
	}


	
	public static void p2p_msg(int uid,String msg , int len) {
		Log.e("StatusCallbackUnit", msg);
		if(h!=null){
		// Only the msg text is forwarded, unchanged, to the blackboard callback; uid and len are
		// only parameters.
		h.sendMessage(Message.obtain(null, 9, msg));
		}
	}
	
	public static void p2all_msg(int uid,String msg,int len) {
		Log.e("StatusCallbackUnit", msg);
		if(h!=null){
		h.sendMessage(Message.obtain(null, 9, msg));
		}
	}
	
	public static void p2p_msg_ack(int msgId,String msg,int len) {
		Log.e("StatusCallbackUnit", "--->");
	}
	
	public static void p2all_msg_ack(int msgId,String msg,int len) {
		Log.e("StatusCallbackUnit", "--->");
	}
	
	
}
