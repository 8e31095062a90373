/*
 * Looks up the four views CourseCalendarActivity needs by resource id through the Butter Knife
 * finder and writes them into the activity's fields, and unbind clears them again.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;

public class CourseCalendarActivity_ViewBinding<T extends CourseCalendarActivity> implements Unbinder {
  protected T target;

  public CourseCalendarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the source or the view is not
    // of the given class.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.calendarView = finder.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.courseNum = finder.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.rv_course = finder.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.calendarView = null;
    target.courseNum = null;
    target.rv_course = null;

    this.target = null;
  }
}
