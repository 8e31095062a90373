/*
 * Keeps a set of view controllers and hands each broadcast message to every one registered; nulls
 * are never stored.
 */
package com.easemob.education.classroom.control;

import android.os.Message;

import com.easemob.education.classroom.inface.INotifier;
import com.easemob.education.classroom.inface.IViewController;

import java.util.HashSet;
import java.util.Set;

public class SimpleNotifier implements INotifier<IViewController>{
    /**
     * A HashSet stores an equal controller only once, so it gets each message once, and delivery
     * order is unspecified.
     */
    protected Set<IViewController> mTargets = new HashSet<>();

    @Override
    public void notifyAllTargets(Message msg) {
        // Iterates the live set, so targets see the same Message object.
        for(IViewController viewController : mTargets){
            if(viewController!=null){
                viewController.handleMessage(msg);
            }
        }
    }

    @Override
    public void addNotifyTarget(IViewController target) {
        if(target == null){
            return;
        }
        mTargets.add(target);
    }

    @Override
    public void removeNotifyTarget(IViewController target) {
        if(target != null){
            mTargets.remove(target);
        }
    }
}
