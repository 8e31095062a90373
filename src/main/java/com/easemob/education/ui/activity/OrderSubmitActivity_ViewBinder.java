/*
 * Butter Knife entry point for OrderSubmitActivity: bind passes the finder, target and source to a
 * new OrderSubmitActivity_ViewBinding and returns it as the Unbinder.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderSubmitActivity_ViewBinder implements ViewBinder<OrderSubmitActivity> {
  @Override public Unbinder bind(Finder finder, OrderSubmitActivity target, Object source) {
    return new OrderSubmitActivity_ViewBinding<>(target, finder, source);
  }
}
