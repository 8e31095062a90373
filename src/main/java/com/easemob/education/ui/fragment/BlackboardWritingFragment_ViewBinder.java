/*
 * Gives ButterKnife a ViewBinder for BlackboardWritingFragment: bind passes the finder, fragment
 * and source to a new BlackboardWritingFragment_ViewBinding and returns it as the Unbinder.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlackboardWritingFragment_ViewBinder implements ViewBinder<BlackboardWritingFragment> {
  @Override public Unbinder bind(Finder finder, BlackboardWritingFragment target, Object source
  ) {
    return new BlackboardWritingFragment_ViewBinding<>(target, finder, source);
  }
}
