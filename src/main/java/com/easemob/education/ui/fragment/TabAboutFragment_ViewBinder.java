/*
 * Butter Knife entry point for TabAboutFragment, handing the target, finder and source to a new
 * TabAboutFragment_ViewBinding.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabAboutFragment_ViewBinder implements ViewBinder<TabAboutFragment> {
  @Override
  public Unbinder bind(Finder finder, TabAboutFragment target, Object source) {
    return new TabAboutFragment_ViewBinding<>(target, finder, source);
  }
}
