/*
 * Lets Butter Knife bind a RoomActivity by creating a RoomActivity_ViewBinding, which performs the
 * lookups and is returned as the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomActivity_ViewBinder implements ViewBinder<RoomActivity> {
  @Override public Unbinder bind(Finder finder, RoomActivity target, Object source) {
    return new RoomActivity_ViewBinding<>(target, finder, source);
  }
}
