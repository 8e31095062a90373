/*
 * Binds the nine views CourseDetailActivity declares with @BindView by looking each up by id
 * through the Butter Knife finder and casting it to the field's type. unbind nulls them all and
 * drops the activity reference.
 */
package com.easemob.education.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.TabButtomClass;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Ids are looked up under source in field order. The first missing or mistyped id throws, and
   * the fields assigned before it stay set.
   */
  public CourseDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.courseTitle = finder.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.classTime = finder.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
    // teacherLayout is typed as a plain View to match its field; the activity only sets a click
    // listener on it.
    target.teacherLayout = finder.findRequiredViewAsType(source, R.id.teacherLayout, "field 'teacherLayout'", View.class);
    target.teacherHead = finder.findRequiredViewAsType(source, R.id.teacherHead, "field 'teacherHead'", RoundImageView.class);
    target.teacherName = finder.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.tabButtom = finder.findRequiredViewAsType(source, R.id.tabButtom, "field 'tabButtom'", TabButtomClass.class);
    target.leaveMesLayout = finder.findRequiredViewAsType(source, R.id.leaveMesLayout, "field 'leaveMesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end of the first call, so a repeat
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.img_cover = null;
    target.courseTitle = null;
    target.classTime = null;
    target.teacherLayout = null;
    target.teacherHead = null;
    target.teacherName = null;
    target.tabButtom = null;
    target.leaveMesLayout = null;

    // Dropping the reference means this binding no longer holds the activity.
    this.target = null;
  }
}
