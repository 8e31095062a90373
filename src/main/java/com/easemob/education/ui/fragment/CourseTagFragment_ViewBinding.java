/*
 * Finds the fragment's three views by id in source and assigns them to its fields, and clears them
 * again on unbind. findRequiredViewAsType uses the field name as its description for each required
 * lookup. unbind nulls both the fragment's fields and the stored target, so any later unbind call
 * throws.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.LoadingAnimView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class CourseTagFragment_ViewBinding<T extends CourseTagFragment> implements Unbinder {
  protected T target;

  public CourseTagFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All three views must be present under these ids, and each must match the given class.
    target.error_refreshLayout = finder.findRequiredViewAsType(source, R.id.error_refreshLayout, "field 'error_refreshLayout'", RefreshLayout.class);
    target.xv_course = finder.findRequiredViewAsType(source, R.id.xv_course, "field 'xv_course'", XRecyclerView.class);
    target.ivLoading = finder.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", LoadingAnimView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.error_refreshLayout = null;
    target.xv_course = null;
    target.ivLoading = null;

    // Clearing target makes a second unbind reach the IllegalStateException above.
    this.target = null;
  }
}
