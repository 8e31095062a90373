/*
 * Binds BankActivity's title bar, usable-amount text and amount input by id, each as a required
 * view of the stated type. unbind clears the three fields and then the target, so this object no
 * longer refers to the activity.
 */
package com.easemob.education.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;

public class BankActivity_ViewBinding<T extends BankActivity> implements Unbinder {
  protected T target;

  public BankActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.usableMoney = finder.findRequiredViewAsType(source, R.id.usableMoney, "field 'usableMoney'", TextView.class);
    target.inputMoney = finder.findRequiredViewAsType(source, R.id.inputMoney, "field 'inputMoney'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.usableMoney = null;
    target.inputMoney = null;

    this.target = null;
  }
}
