/*
 * Supplies the Butter Knife binder that creates a CourseCalendarActivity_ViewBinding for a given
 * activity, finder and view source.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseCalendarActivity_ViewBinder implements ViewBinder<CourseCalendarActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseCalendarActivity target, Object source) {
    return new CourseCalendarActivity_ViewBinding<>(target, finder, source);
  }
}
