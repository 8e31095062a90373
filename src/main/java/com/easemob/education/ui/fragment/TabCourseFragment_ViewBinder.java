/*
 * Butter Knife entry point that creates a TabCourseFragment_ViewBinding to attach the list and
 * no-data views.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabCourseFragment_ViewBinder implements ViewBinder<TabCourseFragment> {
  @Override
  public Unbinder bind(Finder finder, TabCourseFragment target, Object source) {
    return new TabCourseFragment_ViewBinding<>(target, finder, source);
  }
}
