/*
 * Lets Butter Knife bind TabLeaveMessageFragment's annotated views by creating a
 * TabLeaveMessageFragment_ViewBinding for the given target, finder and source.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabLeaveMessageFragment_ViewBinder implements ViewBinder<TabLeaveMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, TabLeaveMessageFragment target, Object source) {
    return new TabLeaveMessageFragment_ViewBinding<>(target, finder, source);
  }
}
