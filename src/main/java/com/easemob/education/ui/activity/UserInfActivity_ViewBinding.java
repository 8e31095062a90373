/*
 * Looks up three views of a UserInfActivity by id when it is constructed and assigns them to the
 * activity's fields. It keeps the activity until unbind clears those fields again.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.DeletableEditText;
import com.easemob.education.view.RoundImageView;

public class UserInfActivity_ViewBinding<T extends UserInfActivity> implements Unbinder {
  protected T target;

  public UserInfActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.userHead = finder.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", RoundImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", DeletableEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.userHead = null;
    target.userName = null;

    // Dropping the reference lets the activity be collected and marks this binding as used up.
    this.target = null;
  }
}
