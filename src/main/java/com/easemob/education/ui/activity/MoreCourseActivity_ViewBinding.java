/*
 * Fills a MoreCourseActivity's three view fields from the source when constructed and sets them
 * back to null on unbind. The target is kept only so unbind can reach it, and it is cleared after
 * that.
 */
package com.easemob.education.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.ColumnHorizontalScrollView;
import com.easemob.education.view.CommomTitleView;

public class MoreCourseActivity_ViewBinding<T extends MoreCourseActivity> implements Unbinder {
  protected T target;

  public MoreCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type throws here. The quoted
    // text names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.morizontalScrollView = finder.findRequiredViewAsType(source, R.id.morizontalScrollView, "field 'morizontalScrollView'", ColumnHorizontalScrollView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.morizontalScrollView = null;
    target.mViewPager = null;

    this.target = null;
  }
}
