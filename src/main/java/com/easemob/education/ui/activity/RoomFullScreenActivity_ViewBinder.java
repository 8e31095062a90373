/*
 * Supplies Butter Knife with a RoomFullScreenActivity_ViewBinding for a RoomFullScreenActivity,
 * handing it the finder and view source to resolve.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoomFullScreenActivity_ViewBinder implements ViewBinder<RoomFullScreenActivity> {
  @Override public Unbinder bind(Finder finder, RoomFullScreenActivity target, Object source) {
    return new RoomFullScreenActivity_ViewBinding<>(target, finder, source);
  }
}
