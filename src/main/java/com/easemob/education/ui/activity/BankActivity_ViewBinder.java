/*
 * Butter Knife entry for BankActivity: bind builds a BankActivity_ViewBinding that fills the views
 * and serves as their Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankActivity_ViewBinder implements ViewBinder<BankActivity> {
  @Override
  public Unbinder bind(Finder finder, BankActivity target, Object source) {
    return new BankActivity_ViewBinding<>(target, finder, source);
  }
}
