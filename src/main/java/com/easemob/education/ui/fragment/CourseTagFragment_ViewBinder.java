/*
 * Binds a CourseTagFragment by returning a new CourseTagFragment_ViewBinding that finds its views
 * in source through finder.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseTagFragment_ViewBinder implements ViewBinder<CourseTagFragment> {
  @Override public Unbinder bind(Finder finder, CourseTagFragment target, Object source) {
    return new CourseTagFragment_ViewBinding<>(target, finder, source);
  }
}
