/*
 * Assigns OffLineFragment's three bound view fields from the given source when constructed, and
 * sets them to null again in unbind. findRequiredViewAsType fails if an id is missing or has the
 * wrong type, so a layout change that drops a view breaks binding at once.
 */
package com.easemob.education.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.LoadingAnimView;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class OffLineFragment_ViewBinding<T extends OffLineFragment> implements Unbinder {
  protected T target;

  public OffLineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xv_offLine_Course = finder.findRequiredViewAsType(source, R.id.xv_offLine_Course, "field 'xv_offLine_Course'", XRecyclerView.class);
    target.error_refreshLayout = finder.findRequiredViewAsType(source, R.id.error_refreshLayout, "field 'error_refreshLayout'", RefreshLayout.class);
    target.ivLoading = finder.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", LoadingAnimView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xv_offLine_Course = null;
    target.error_refreshLayout = null;
    target.ivLoading = null;

    this.target = null;
  }
}
