/*
 * Butter Knife entry for BecomeTeacherActivity: bind creates the BecomeTeacherActivity_ViewBinding
 * that fills the views and unbinds them later.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BecomeTeacherActivity_ViewBinder implements ViewBinder<BecomeTeacherActivity> {
  @Override
  public Unbinder bind(Finder finder, BecomeTeacherActivity target, Object source) {
    return new BecomeTeacherActivity_ViewBinding<>(target, finder, source);
  }
}
