/*
 * Fills eight view fields of a TeacherInfActivity with views found by id in source, and nulls them
 * again on unbind. The constructor does every lookup at once, so the layout holding these ids must
 * already be in place on source. unbind may run only once, because it also clears its own target
 * reference.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;

public class TeacherInfActivity_ViewBinding<T extends TeacherInfActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as released.
   */
  protected T target;

  public TeacherInfActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.head = finder.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundImageView.class);
    target.tName = finder.findRequiredViewAsType(source, R.id.tName, "field 'tName'", TextView.class);
    target.doCourse = finder.findRequiredViewAsType(source, R.id.doCourse, "field 'doCourse'", TextView.class);
    target.tDescription = finder.findRequiredViewAsType(source, R.id.tDescription, "field 'tDescription'", TextView.class);
    target.rv_tag = finder.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    target.attention = finder.findRequiredViewAsType(source, R.id.attention, "field 'attention'", ShadeButtom.class);
    target.rv_course = finder.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.head = null;
    target.tName = null;
    target.doCourse = null;
    target.tDescription = null;
    target.rv_tag = null;
    target.attention = null;
    target.rv_course = null;

    this.target = null;
  }
}
