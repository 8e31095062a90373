/*
 * Butter Knife entry for AlbumActivity: bind builds an AlbumActivity_ViewBinding, which fills the
 * view fields and is returned as their Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumActivity_ViewBinder implements ViewBinder<AlbumActivity> {
  @Override
  public Unbinder bind(Finder finder, AlbumActivity target, Object source) {
    return new AlbumActivity_ViewBinding<>(target, finder, source);
  }
}
