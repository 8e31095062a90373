/*
 * Gives ButterKnife its binder for MyOrderListActivity: bind passes the target, finder and source
 * to a new view binding and returns it.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderListActivity_ViewBinder implements ViewBinder<MyOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderListActivity target, Object source) {
    return new MyOrderListActivity_ViewBinding<>(target, finder, source);
  }
}
