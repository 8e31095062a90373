/*
 * Creates the binding that fills LearningRemindActivity's title bar and reminder list fields and
 * returns it for later unbinding.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LearningRemindActivity_ViewBinder implements ViewBinder<LearningRemindActivity> {
  @Override public Unbinder bind(Finder finder, LearningRemindActivity target, Object source) {
    return new LearningRemindActivity_ViewBinding<>(target, finder, source);
  }
}
