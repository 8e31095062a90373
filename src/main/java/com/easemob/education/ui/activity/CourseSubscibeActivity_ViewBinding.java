/*
 * Binds the thirteen views of CourseSubscibeActivity by id through the Butter Knife finder and
 * casts each to its field's type. unbind nulls the same thirteen fields and the activity
 * reference.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.RoundImageView;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.TabButtomClass;

public class CourseSubscibeActivity_ViewBinding<T extends CourseSubscibeActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in field order. The first missing or mistyped id throws and leaves the later
   * fields unset.
   */
  public CourseSubscibeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.courseTitle = finder.findRequiredViewAsType(source, R.id.courseTitle, "field 'courseTitle'", TextView.class);
    target.classTime = finder.findRequiredViewAsType(source, R.id.classTime, "field 'classTime'", TextView.class);
    target.coursePrice = finder.findRequiredViewAsType(source, R.id.coursePrice, "field 'coursePrice'", TextView.class);
    // rv_book, rv_date and rv_time are bound as RecyclerView. The activity gives each its own
    // horizontal layout manager after binding.
    target.rv_book = finder.findRequiredViewAsType(source, R.id.rv_book, "field 'rv_book'", RecyclerView.class);
    target.teacherLayout = finder.findRequiredViewAsType(source, R.id.teacherLayout, "field 'teacherLayout'", View.class);
    target.teacherHead = finder.findRequiredViewAsType(source, R.id.teacherHead, "field 'teacherHead'", RoundImageView.class);
    target.teacherName = finder.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.rv_date = finder.findRequiredViewAsType(source, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
    target.rv_time = finder.findRequiredViewAsType(source, R.id.rv_time, "field 'rv_time'", RecyclerView.class);
    target.tabButtom = finder.findRequiredViewAsType(source, R.id.tabButtom, "field 'tabButtom'", TabButtomClass.class);
    // tv_apply must be a ShadeButtom in the layout under this id, or the type check throws.
    target.tv_apply = finder.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", ShadeButtom.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, as target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.img_cover = null;
    target.courseTitle = null;
    target.classTime = null;
    target.coursePrice = null;
    target.rv_book = null;
    target.teacherLayout = null;
    target.teacherHead = null;
    target.teacherName = null;
    target.rv_date = null;
    target.rv_time = null;
    target.tabButtom = null;
    target.tv_apply = null;

    // Nulling target ends this object's hold on the activity.
    this.target = null;
  }
}
