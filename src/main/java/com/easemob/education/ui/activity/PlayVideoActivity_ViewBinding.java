/*
 * Attaches the video player view to PlayVideoActivity and detaches it on unbind, which may run
 * only once.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.example.custom_video_download.BDVideoView;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
  protected T target;

  public PlayVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view's layout id is vv while the field is myVideoView, so renaming either one means
    // changing this line.
    target.myVideoView = finder.findRequiredViewAsType(source, R.id.vv, "field 'myVideoView'", BDVideoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myVideoView = null;

    this.target = null;
  }
}
