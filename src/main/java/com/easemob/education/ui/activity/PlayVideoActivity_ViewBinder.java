/*
 * Butter Knife binder for PlayVideoActivity, delegating to a new PlayVideoActivity_ViewBinding
 * that is returned as the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayVideoActivity_ViewBinder implements ViewBinder<PlayVideoActivity> {
  @Override public Unbinder bind(Finder finder, PlayVideoActivity target, Object source) {
    return new PlayVideoActivity_ViewBinding<>(target, finder, source);
  }
}
