/*
 * Binds BecomeTeacherActivity's four views by id: the title bar, the application layout as a plain
 * View, and the form and pending panels as their custom types. Every lookup is required, and
 * unbind nulls all four fields and then the target.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.BecomeTeacherIngLinearLayout;
import com.easemob.education.view.BecomeTeacherSuccessLinearLayout;
import com.easemob.education.view.CommomTitleView;

public class BecomeTeacherActivity_ViewBinding<T extends BecomeTeacherActivity> implements Unbinder {
  protected T target;

  public BecomeTeacherActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    // findRequiredView does no type cast because the field is declared as a plain View.
    target.applyLayout = finder.findRequiredView(source, R.id.applyLayout, "field 'applyLayout'");
    target.becomeTeacherSuccess = finder.findRequiredViewAsType(source, R.id.becomeTeacherSuccess, "field 'becomeTeacherSuccess'", BecomeTeacherSuccessLinearLayout.class);
    target.becomeTeacherIng = finder.findRequiredViewAsType(source, R.id.becomeTeacherIng, "field 'becomeTeacherIng'", BecomeTeacherIngLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.applyLayout = null;
    target.becomeTeacherSuccess = null;
    target.becomeTeacherIng = null;

    this.target = null;
  }
}
