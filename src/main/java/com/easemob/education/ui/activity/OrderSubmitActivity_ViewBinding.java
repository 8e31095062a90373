/*
 * Binds the eight views of the order-submission screen into an OrderSubmitActivity: the title bar,
 * four course text fields, the role list, a toggle button and the total price. unbind releases
 * them again. The constructor resolves each id against the source, and the returned Unbinder is
 * the only handle needed to undo the bindings.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ToggleButton;

public class OrderSubmitActivity_ViewBinding<T extends OrderSubmitActivity> implements Unbinder {
  protected T target;

  public OrderSubmitActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class; the quoted field name is used only in that error message.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.courseTitle = finder.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.courseNum = finder.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.teacherName = finder.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.classTime = finder.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
    target.xv_role = finder.findRequiredViewAsType(source, R.id.xv_role, "field 'xv_role'", RecyclerView.class);
    target.toggleButton = finder.findRequiredViewAsType(source, R.id.toggleButton, "field 'toggleButton'", ToggleButton.class);
    target.totalPrice = finder.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here makes a double release visible instead
    // of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.courseTitle = null;
    target.courseNum = null;
    target.teacherName = null;
    target.classTime = null;
    target.xv_role = null;
    target.toggleButton = null;
    target.totalPrice = null;

    this.target = null;
  }
}
