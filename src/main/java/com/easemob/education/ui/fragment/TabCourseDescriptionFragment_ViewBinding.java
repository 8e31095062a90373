/*
 * Binds xv_courseDescription of the fragment to the RecyclerView with the same id in source at
 * construction; unbind nulls it and the target.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class TabCourseDescriptionFragment_ViewBinding<T extends TabCourseDescriptionFragment> implements Unbinder {
  protected T target;

  public TabCourseDescriptionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xv_courseDescription = finder.findRequiredViewAsType(source, R.id.xv_courseDescription, "field 'xv_courseDescription'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xv_courseDescription = null;

    this.target = null;
  }
}
