/*
 * Butter Knife binder for PhotoPreviewActivity; bind creates the matching ViewBinding, whose
 * returned Unbinder later clears the bound views.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPreviewActivity_ViewBinder implements ViewBinder<PhotoPreviewActivity> {
  @Override public Unbinder bind(Finder finder, PhotoPreviewActivity target, Object source) {
    return new PhotoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
