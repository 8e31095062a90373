/*
 * Finds the title bar and the reminder list by resource id in the source and assigns them to the
 * activity. On unbind it nulls both fields and then drops its own reference to the target.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class LearningRemindActivity_ViewBinding<T extends LearningRemindActivity> implements Unbinder {
  protected T target;

  public LearningRemindActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.xr_Learning_Remind = finder.findRequiredViewAsType(source, R.id.xr_Learning_Remind, "field 'xr_Learning_Remind'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.xr_Learning_Remind = null;

    this.target = null;
  }
}
