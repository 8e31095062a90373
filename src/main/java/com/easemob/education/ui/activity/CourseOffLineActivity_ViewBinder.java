/*
 * Supplies the Butter Knife binder that creates a CourseOffLineActivity_ViewBinding for a given
 * activity, finder and view source.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseOffLineActivity_ViewBinder implements ViewBinder<CourseOffLineActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseOffLineActivity target, Object source) {
    return new CourseOffLineActivity_ViewBinding<>(target, finder, source);
  }
}
