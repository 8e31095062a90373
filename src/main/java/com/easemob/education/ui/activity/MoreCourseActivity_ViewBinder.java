/*
 * Gives ButterKnife its binder for MoreCourseActivity: bind hands the target, finder and source to
 * a new view binding and returns it as the unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreCourseActivity_ViewBinder implements ViewBinder<MoreCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreCourseActivity target, Object source) {
    return new MoreCourseActivity_ViewBinding<>(target, finder, source);
  }
}
