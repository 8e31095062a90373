/*
 * Gives ButterKnife a factory for TeacherInfActivity: bind creates the binding object that fills
 * the activity's view fields and clears them again on unbind.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeacherInfActivity_ViewBinder implements ViewBinder<TeacherInfActivity> {
  @Override
  public Unbinder bind(Finder finder, TeacherInfActivity target, Object source) {
    return new TeacherInfActivity_ViewBinding<>(target, finder, source);
  }
}
