/*
 * Supplies the Butter Knife binder that creates a CourseDetailActivity_ViewBinding for a given
 * activity, finder and view source.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailActivity_ViewBinder implements ViewBinder<CourseDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CourseDetailActivity target, Object source) {
    return new CourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
