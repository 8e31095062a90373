/*
 * Finds the plan RecyclerView and the header TextView in the source and stores them on
 * TabClassPlanFragment, then sets both to null in unbind. A missing or mistyped view fails during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class TabClassPlanFragment_ViewBinding<T extends TabClassPlanFragment> implements Unbinder {
  protected T target;

  public TabClassPlanFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rx_plan = finder.findRequiredViewAsType(source, R.id.rx_plan, "field 'rx_plan'", RecyclerView.class);
    target.notification = finder.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rx_plan = null;
    target.notification = null;

    this.target = null;
  }
}
