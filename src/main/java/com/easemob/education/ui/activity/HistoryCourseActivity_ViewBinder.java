/*
 * Creates the binding that fills HistoryCourseActivity's title bar and history list fields and
 * returns it, so they can be cleared later.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryCourseActivity_ViewBinder implements ViewBinder<HistoryCourseActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryCourseActivity target, Object source) {
    return new HistoryCourseActivity_ViewBinding<>(target, finder, source);
  }
}
