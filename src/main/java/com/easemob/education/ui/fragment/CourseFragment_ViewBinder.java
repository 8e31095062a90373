/*
 * Binds CourseFragment through ButterKnife: bind builds a CourseFragment_ViewBinding, which fills
 * the view fields at once, and returns it as the Unbinder.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseFragment_ViewBinder implements ViewBinder<CourseFragment> {
  @Override public Unbinder bind(Finder finder, CourseFragment target, Object source) {
    return new CourseFragment_ViewBinding<>(target, finder, source);
  }
}
