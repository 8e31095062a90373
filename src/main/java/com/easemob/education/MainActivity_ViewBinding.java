/*
 * Fills a MainActivity's pager and tab bar fields by view id; findRequiredViewAsType is used so
 * that a missing view or a view of the wrong type fails right away. unbind nulls those fields and
 * the stored target.
 */
package com.easemob.education;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.view.CustomViewPager;
import com.easemob.education.view.TabButtomMain;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", CustomViewPager.class);
    target.tabButtom = finder.findRequiredViewAsType(source, R.id.tabButtom, "field 'tabButtom'", TabButtomMain.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.vp_content = null;
    target.tabButtom = null;
    this.target = null;
  }
}
