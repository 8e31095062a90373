/*
 * Butter Knife binding for AgreementActivity. The constructor finds the required title view in the
 * source and assigns it to the activity's field, and unbind clears that field and then the stored
 * target.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  public AgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;

    this.target = null;
  }
}
