/*
 * Butter Knife entry point that creates an OffLineFragment_ViewBinding to look up and assign the
 * fragment's bound views.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OffLineFragment_ViewBinder implements ViewBinder<OffLineFragment> {
  @Override
  public Unbinder bind(Finder finder, OffLineFragment target, Object source) {
    return new OffLineFragment_ViewBinding<>(target, finder, source);
  }
}
