/*
 * Finds the title bar and the file list by resource id in the given source, stores them in the
 * activity's fields, and on unbind sets both fields and its own target reference back to null.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class DownloadFileActivity_ViewBinding<T extends DownloadFileActivity> implements Unbinder {
  protected T target;

  public DownloadFileActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.xv_file_ = finder.findRequiredViewAsType(source, R.id.xv_file_, "field 'xv_file_'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.xv_file_ = null;

    this.target = null;
  }
}
