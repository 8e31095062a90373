/*
 * Looks up the registration screen's title bar, three text inputs and register button in a view
 * source and stores them in the activity's fields; unbind later clears them again.
 */
package com.easemob.education.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ShadeButtom;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  protected T target;

  public RegistActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.userPhone = finder.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", EditText.class);
    target.userPwd = finder.findRequiredViewAsType(source, R.id.userPwd, "field 'userPwd'", EditText.class);
    target.tv_regist = finder.findRequiredViewAsType(source, R.id.tv_regist, "field 'tv_regist'", ShadeButtom.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.userName = null;
    target.userPhone = null;
    target.userPwd = null;
    target.tv_regist = null;

    this.target = null;
  }
}
