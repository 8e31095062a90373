/*
 * Finds the course RecyclerView and the no-data TextView in the source and stores them on
 * TabCourseFragment, then sets both to null in unbind. A missing or mistyped view fails during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class TabCourseFragment_ViewBinding<T extends TabCourseFragment> implements Unbinder {
  protected T target;

  public TabCourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rx_tab_course = finder.findRequiredViewAsType(source, R.id.rx_tab_course, "field 'rx_tab_course'", RecyclerView.class);
    target.noData = finder.findRequiredViewAsType(source, R.id.noData, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rx_tab_course = null;
    target.noData = null;

    this.target = null;
  }
}
