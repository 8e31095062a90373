/*
 * ButterKnife binder that creates a DownloadActivity_ViewBinding for the target and returns it as
 * the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadActivity_ViewBinder implements ViewBinder<DownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadActivity target, Object source) {
    return new DownloadActivity_ViewBinding<>(target, finder, source);
  }
}
