/*
 * Creates the view binding for NewsActivity: bind passes the finder, target and source to a new
 * NewsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsActivity_ViewBinder implements ViewBinder<NewsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsActivity target, Object source) {
    return new NewsActivity_ViewBinding<>(target, finder, source);
  }
}
