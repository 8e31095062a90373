/*
 * Finds the title bar and the history list by resource id in the source and stores them in the
 * activity's fields. If either view is missing or has the wrong type, the lookup throws. On unbind
 * it sets both fields and its own target back to null.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class HistoryCourseActivity_ViewBinding<T extends HistoryCourseActivity> implements Unbinder {
  protected T target;

  public HistoryCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.rv_history_course = finder.findRequiredViewAsType(source, R.id.rv_history_course, "field 'rv_history_course'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv_history_course = null;

    this.target = null;
  }
}
