/*
 * Fills a MyOrderListActivity's title bar and order list fields from the source, and each lookup
 * is required. unbind sets both fields and the kept target to null.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  public MyOrderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.xv_myorderlist = finder.findRequiredViewAsType(source, R.id.xv_myorderlist, "field 'xv_myorderlist'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind sets target to null, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.xv_myorderlist = null;

    this.target = null;
  }
}
