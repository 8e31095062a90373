/*
 * Binds the title bar, tab bar and ViewPager of CourseOffLineActivity by id through the Butter
 * Knife finder. unbind clears those three fields and the activity reference.
 */
package com.easemob.education.ui.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.TabButtomClass;

public class CourseOffLineActivity_ViewBinding<T extends CourseOffLineActivity> implements Unbinder {
  protected T target;

  public CourseOffLineActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another class.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.tabOffLine = finder.findRequiredViewAsType(source, R.id.tabOffLine, "field 'tabOffLine'", TabButtomClass.class);
    target.vp_offLine = finder.findRequiredViewAsType(source, R.id.vp_offLine, "field 'vp_offLine'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.tabOffLine = null;
    target.vp_offLine = null;

    this.target = null;
  }
}
