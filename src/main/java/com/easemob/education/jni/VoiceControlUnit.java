/*
 * Wraps native audio playback and voice-message recording behind a lazily created singleton, and
 * forwards playback progress to one listener. Each public method calls its private native
 * counterpart. Only native_get_time_length returns the native result; the others discard it.
 */
package com.easemob.education.jni;

import android.os.Message;
import android.util.Log;

public class VoiceControlUnit {
	private static String TAG = "VoiceControlUnit";
	public static VoiceControlUnit instance;

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized VoiceControlUnit getSignleCase() {
		if (instance == null) {
			instance = new VoiceControlUnit();
		}
		return instance;
	}

	public void native_play() {
		play();
	}

	public void native_pause(int time) {
		pause(time);
	}

	public void native_seek(int time) {
		seek(time);
	}

	public void native_stop() {
		stop();
	}

	public int native_get_time_length() {
		return get_time_length();
	}

	public void native_sms_voice_record(String filePath) {
		sms_voice_record(filePath);
	}
	
	public void native_sms_voice_record_delete() {
		sms_voice_record_delete();
	}

	public void native_sms_voice_play(String filePath) {
		sms_voice_play(filePath);
	}

	private native int play();
	private native int pause(int time);
	private native int stop();
	private native int seek(int time);
	private native int get_time_length();
	private native void sms_voice_record(String filePath);
	private native void sms_voice_record_delete();
	private native void sms_voice_play(String filePath);

	/**
	 * Static but set through an instance method, so the last listener set on any instance receives
	 * all progress.
	 */
	private static OnUpdateProgress onUpdateProgress;

	/**
	 * 播放进度回调
	 * 
	 * @param curr
	 *            当前播放的进度
	 * @param total
	 *            音频总时长
	 */
	public static void play_progress(int curr, int total) {
		Log.e(TAG, "curr=" + curr + "**total=" + total);
		// The listener runs on the thread that calls play_progress and receives curr and total
		// unchanged; with no listener the progress is only logged.
		if (onUpdateProgress != null) {
			Message msg = new Message();
			msg.arg1 = curr;
			msg.arg2 = total;
			onUpdateProgress.setOnUpdateProgress(curr, total);
		}
	}

	public interface OnUpdateProgress {
		public void setOnUpdateProgress(final int curr, final int total);

	}

	public void setOnUpdateProgress(OnUpdateProgress onUpdateProgress) {
		this.onUpdateProgress = onUpdateProgress;
	}

}
