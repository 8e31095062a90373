/*
 * Supplies the Butter Knife binder that creates a CourseSubscibeActivity_ViewBinding for a given
 * activity, finder and view source.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseSubscibeActivity_ViewBinder implements ViewBinder<CourseSubscibeActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseSubscibeActivity target, Object source) {
    return new CourseSubscibeActivity_ViewBinding<>(target, finder, source);
  }
}
