/*
 * Butter Knife entry point that passes the target and view source to a new
 * TabCourseDescriptionFragment_ViewBinding for view lookup.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabCourseDescriptionFragment_ViewBinder implements ViewBinder<TabCourseDescriptionFragment> {
  @Override
  public Unbinder bind(Finder finder, TabCourseDescriptionFragment target, Object source) {
    return new TabCourseDescriptionFragment_ViewBinding<>(target, finder, source);
  }
}
