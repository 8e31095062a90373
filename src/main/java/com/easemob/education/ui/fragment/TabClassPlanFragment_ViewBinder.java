/*
 * Butter Knife entry point that creates a TabClassPlanFragment_ViewBinding to attach the
 * fragment's list and header views.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabClassPlanFragment_ViewBinder implements ViewBinder<TabClassPlanFragment> {
  @Override
  public Unbinder bind(Finder finder, TabClassPlanFragment target, Object source) {
    return new TabClassPlanFragment_ViewBinding<>(target, finder, source);
  }
}
