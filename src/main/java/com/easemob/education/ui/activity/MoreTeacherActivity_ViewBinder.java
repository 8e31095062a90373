/*
 * Gives ButterKnife its binder for MoreTeacherActivity: bind passes the target, finder and source
 * to a new view binding and returns it.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreTeacherActivity_ViewBinder implements ViewBinder<MoreTeacherActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreTeacherActivity target, Object source) {
    return new MoreTeacherActivity_ViewBinding<>(target, finder, source);
  }
}
