/*
 * Creates the binding object that fills DownloadFileActivity's title bar and file list fields and
 * can later clear them again.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadFileActivity_ViewBinder implements ViewBinder<DownloadFileActivity> {
  @Override public Unbinder bind(Finder finder, DownloadFileActivity target, Object source) {
    return new DownloadFileActivity_ViewBinding<>(target, finder, source);
  }
}
