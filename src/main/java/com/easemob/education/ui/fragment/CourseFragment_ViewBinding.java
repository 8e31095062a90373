/*
 * Connects CourseFragment's view fields to views in a layout source: the constructor looks up six
 * views by resource id and stores them in the fragment, and unbind sets them back to null so the
 * fragment stops holding views.
 */
package com.easemob.education.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.NoScrollRecycleView;
import com.easemob.education.view.RefreshLayout;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  public CourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing or the view is not the given class, and
    // the quoted field name labels that failure.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.re_TodayCourse = finder.findRequiredViewAsType(source, R.id.re_TodayCourse, "field 're_TodayCourse'", RelativeLayout.class);
    target.courseNum = finder.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.rx_today_course = finder.findRequiredViewAsType(source, R.id.rx_today_course, "field 'rx_today_course'", NoScrollRecycleView.class);
    target.xr_mycourse = finder.findRequiredViewAsType(source, R.id.xr_mycourse, "field 'xr_mycourse'", NoScrollRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.refreshLayout = null;
    target.re_TodayCourse = null;
    target.courseNum = null;
    target.rx_today_course = null;
    target.xr_mycourse = null;

    // Clearing target makes unbind one-shot: a second call hits the check above and throws.
    this.target = null;
  }
}
