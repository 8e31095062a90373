/*
 * ButterKnife binder that returns a UserFragment_ViewBinding built from the target fragment,
 * finder and source object.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFragment_ViewBinder implements ViewBinder<UserFragment> {
  @Override public Unbinder bind(Finder finder, UserFragment target, Object source) {
    return new UserFragment_ViewBinding<>(target, finder, source);
  }
}
