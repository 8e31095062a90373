/*
 * Connects a home-screen fragment to its layout by looking up eleven views by resource id and
 * storing each, cast to its declared type, in a field of the fragment. The constructor fills every
 * field at once, and unbind() later sets them all back to null. unbind() may be called only once
 * per instance.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.autobanner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which uses null here to tell that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Each lookup searches source through the Finder and requires the id to exist with the given
   * type; the quoted text names the field in the error raised otherwise.
   */
  public HomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_MoreCourse = finder.findRequiredViewAsType(source, R.id.tv_MoreCourse, "field 'tv_MoreCourse'", TextView.class);
    target.tv_MoreTeacher = finder.findRequiredViewAsType(source, R.id.tv_MoreTeacher, "field 'tv_MoreTeacher'", TextView.class);
    target.banner_container = finder.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", Banner.class);
    target.banner_containerHand = finder.findRequiredViewAsType(source, R.id.banner_containerHand, "field 'banner_containerHand'", Banner.class);
    target.rv_ClassLable = finder.findRequiredViewAsType(source, R.id.rv_ClassLable, "field 'rv_ClassLable'", RecyclerView.class);
    target.xv_openCourse = finder.findRequiredViewAsType(source, R.id.xv_openCourse, "field 'xv_openCourse'", RecyclerView.class);
    target.rv_ClassicalCourse = finder.findRequiredViewAsType(source, R.id.rv_ClassicalCourse, "field 'rv_ClassicalCourse'", RecyclerView.class);
    target.re_More_Teacher = finder.findRequiredViewAsType(source, R.id.re_More_Teacher, "field 're_More_Teacher'", RelativeLayout.class);
    target.rv_More_Teacher = finder.findRequiredViewAsType(source, R.id.rv_More_Teacher, "field 'rv_More_Teacher'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the null check and the clearing below on the same reference.
    T target = this.target;
    // A second unbind() call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.refreshLayout = null;
    target.tv_MoreCourse = null;
    target.tv_MoreTeacher = null;
    target.banner_container = null;
    target.banner_containerHand = null;
    target.rv_ClassLable = null;
    target.xv_openCourse = null;
    target.rv_ClassicalCourse = null;
    target.re_More_Teacher = null;
    target.rv_More_Teacher = null;

    // Cleared last, so that both the fragment's view fields and this object's hold on the fragment
    // are released.
    this.target = null;
  }
}
