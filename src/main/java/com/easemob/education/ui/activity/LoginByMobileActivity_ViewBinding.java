/*
 * Looks up the login screen's nine views by id and assigns them to the activity's fields, then
 * sets them back to null on unbind so the activity stops holding its views. Lookups run in the
 * order written and each is required, so a missing id or a view of the wrong class stops binding
 * at that point with an exception.
 */
package com.easemob.education.ui.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ShadeButtom;

public class LoginByMobileActivity_ViewBinding<T extends LoginByMobileActivity> implements Unbinder {
  protected T target;

  public LoginByMobileActivity_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so that unbind clears the fields of this same activity later.
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.pwdLayout = finder.findRequiredViewAsType(source, R.id.pwdLayout, "field 'pwdLayout'", LinearLayout.class);
    target.userPwd = finder.findRequiredViewAsType(source, R.id.userPwd, "field 'userPwd'", EditText.class);
    target.codeLayout = finder.findRequiredViewAsType(source, R.id.codeLayout, "field 'codeLayout'", LinearLayout.class);
    target.authCode = finder.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.switchStyle = finder.findRequiredViewAsType(source, R.id.switchStyle, "field 'switchStyle'", TextView.class);
    target.tv_login = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", ShadeButtom.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; after this.target is cleared, a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.userName = null;
    target.pwdLayout = null;
    target.userPwd = null;
    target.codeLayout = null;
    target.authCode = null;
    target.getCode = null;
    target.switchStyle = null;
    target.tv_login = null;

    this.target = null;
  }
}
