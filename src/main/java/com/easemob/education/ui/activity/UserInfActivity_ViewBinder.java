/*
 * Gives ButterKnife a binder for UserInfActivity. Each bind call builds a view binding that looks
 * up the activity's views from the given source and assigns them.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfActivity_ViewBinder implements ViewBinder<UserInfActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfActivity target, Object source) {
    return new UserInfActivity_ViewBinding<>(target, finder, source);
  }
}
