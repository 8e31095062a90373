/*
 * Creates the view binding for MyGiftActivity: bind passes the finder, target and source to a new
 * MyGiftActivity_ViewBinding and returns it as the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyGiftActivity_ViewBinder implements ViewBinder<MyGiftActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGiftActivity target, Object source) {
    return new MyGiftActivity_ViewBinding<>(target, finder, source);
  }
}
