/*
 * Gives Butter Knife a binder for the login screen; each bind call makes a new binding that the
 * caller later unbinds.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginByMobileActivity_ViewBinder implements ViewBinder<LoginByMobileActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginByMobileActivity target, Object source) {
    return new LoginByMobileActivity_ViewBinding<>(target, finder, source);
  }
}
