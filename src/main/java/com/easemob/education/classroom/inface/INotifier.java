package com.easemob.education.classroom.inface;

import android.os.Message;

public interface INotifier<T> {

	// Add target to notify.
	public void addNotifyTarget(T target);

	// Remove special target.
	public void removeNotifyTarget(T end);

	// notify all targets.
	public void notifyAllTargets(Message msg);
}
