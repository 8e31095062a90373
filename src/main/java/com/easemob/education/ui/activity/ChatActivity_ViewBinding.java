/*
 * Binds ChatActivity's title bar, message list and input ChatView by id, each as a required view
 * of the stated type. unbind nulls the three fields and then the target, so this object no longer
 * reaches the activity.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.chat.view.ChatView;
import com.easemob.education.view.CommomTitleView;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  public ChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.rv_chat = finder.findRequiredViewAsType(source, R.id.rv_chat, "field 'rv_chat'", RecyclerView.class);
    target.chatView = finder.findRequiredViewAsType(source, R.id.chatView, "field 'chatView'", ChatView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv_chat = null;
    target.chatView = null;

    this.target = null;
  }
}
