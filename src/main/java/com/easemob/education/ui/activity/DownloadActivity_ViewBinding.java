/*
 * Connects the download screen's title bar, two recycler lists, task text, edit layout and
 * select-all text to the activity's fields by view id, and empties those fields again on unbind.
 * Each lookup is required, so binding must happen after the layout is set. A missing id stops
 * binding with an exception.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;

public class DownloadActivity_ViewBinding<T extends DownloadActivity> implements Unbinder {
  protected T target;

  public DownloadActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.rv_video = finder.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
    target.rv_download = finder.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
    target.tv_allTask = finder.findRequiredViewAsType(source, R.id.tv_allTask, "field 'tv_allTask'", TextView.class);
    // editLayout is taken as a plain View, so no type check is made for it.
    target.editLayout = finder.findRequiredView(source, R.id.editLayout, "field 'editLayout'");
    target.tv_selectAll = finder.findRequiredViewAsType(source, R.id.tv_selectAll, "field 'tv_selectAll'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once: the first call clears target, and a repeat call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv_video = null;
    target.rv_download = null;
    target.tv_allTask = null;
    target.editLayout = null;
    target.tv_selectAll = null;

    this.target = null;
  }
}
