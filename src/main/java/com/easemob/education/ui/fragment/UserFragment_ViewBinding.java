/*
 * Binds the views of a user screen's layout to fields of a UserFragment, and later releases them.
 * The constructor looks up each view by resource id in the given source through the Finder and
 * assigns it, cast to the field's type. unbind nulls those same fields and the stored target, so
 * it can succeed once per binding.
 */
package com.easemob.education.ui.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.RefreshLayout;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each lookup is a required one, and the quoted field name is passed so a failed lookup can say
   * which field it was for.
   */
  public UserFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.userImg = finder.findRequiredViewAsType(source, R.id.userHead, "field 'userImg'", RoundImageView.class);
    target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    // Despite its name, this field holds a TextView found under R.id.id, not a numeric identifier.
    target.id = finder.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
    target.re_person = finder.findRequiredViewAsType(source, R.id.re_person, "field 're_person'", RelativeLayout.class);
    target.re_order = finder.findRequiredViewAsType(source, R.id.re_order, "field 're_order'", RelativeLayout.class);
    target.re_gift = finder.findRequiredViewAsType(source, R.id.re_gift, "field 're_gift'", RelativeLayout.class);
    target.re_offline_course = finder.findRequiredViewAsType(source, R.id.re_offline_course, "field 're_offline_course'", RelativeLayout.class);
    target.re_news = finder.findRequiredViewAsType(source, R.id.re_news, "field 're_news'", RelativeLayout.class);
    target.re_kefu = finder.findRequiredViewAsType(source, R.id.re_kefu, "field 're_kefu'", RelativeLayout.class);
    target.re_setting = finder.findRequiredViewAsType(source, R.id.re_setting, "field 're_setting'", RelativeLayout.class);
    // This view is bound as a ShadeButtom, not a TextView, so the field must be declared with a
    // compatible type.
    target.tv_becomeTeacher = finder.findRequiredViewAsType(source, R.id.tv_becomeTeacher, "field 'tv_becomeTeacher'", ShadeButtom.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.newsNum = finder.findRequiredViewAsType(source, R.id.newsNum, "field 'newsNum'", TextView.class);
    target.keTime = finder.findRequiredViewAsType(source, R.id.keTime, "field 'keTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field stops the fragment from keeping references to a view hierarchy that
    // is no longer shown.
    target.refreshLayout = null;
    target.userImg = null;
    target.tv_userName = null;
    target.id = null;
    target.re_person = null;
    target.re_order = null;
    target.re_gift = null;
    target.re_offline_course = null;
    target.re_news = null;
    target.re_kefu = null;
    target.re_setting = null;
    target.tv_becomeTeacher = null;
    target.orderNum = null;
    target.newsNum = null;
    target.keTime = null;

    // Clearing the stored target is what arms the guard above for any later call.
    this.target = null;
  }
}
