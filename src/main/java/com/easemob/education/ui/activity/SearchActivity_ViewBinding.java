/*
 * Connects the views of a SearchActivity's layout to the activity's fields and later releases
 * them. The constructor keeps the target, then looks up each view by its resource id in source
 * through the Finder and stores it, typed, in the matching field. unbind sets every one of those
 * fields back to null and then drops the target. Because of this, unbind can run only once per
 * binding.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.FlowGroupView;
import com.easemob.education.view.MeasureScrollView;
import com.easemob.education.view.TabButtomSearch;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has another class; the quoted field
    // name identifies which binding failed.
    target.redSearch = finder.findRequiredViewAsType(source, R.id.redSearch, "field 'redSearch'", FlowGroupView.class);
    target.re_history = finder.findRequiredViewAsType(source, R.id.re_history, "field 're_history'", RelativeLayout.class);
    target.xr_searchHistory = finder.findRequiredViewAsType(source, R.id.xr_searchHistory, "field 'xr_searchHistory'", XRecyclerView.class);
    target.tabButtomSearch = finder.findRequiredViewAsType(source, R.id.tabButtomSearch, "field 'tabButtomSearch'", TabButtomSearch.class);
    // The course and teacher lists are bound as plain RecyclerView, unlike the history list, so
    // any RecyclerView subclass in the layout fits here.
    target.xr_searchCourse = finder.findRequiredViewAsType(source, R.id.xr_searchCourse, "field 'xr_searchCourse'", RecyclerView.class);
    target.xr_searchTeacher = finder.findRequiredViewAsType(source, R.id.xr_searchTeacher, "field 'xr_searchTeacher'", RecyclerView.class);
    target.input_content = finder.findRequiredViewAsType(source, R.id.input_content, "field 'input_content'", EditText.class);
    target.view_main = finder.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", LinearLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MeasureScrollView.class);
    target.historyLayout = finder.findRequiredViewAsType(source, R.id.historyLayout, "field 'historyLayout'", LinearLayout.class);
    target.redLayout = finder.findRequiredViewAsType(source, R.id.redLayout, "field 'redLayout'", LinearLayout.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", LinearLayout.class);
    target.searchLayout = finder.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.redSearch = null;
    target.re_history = null;
    target.xr_searchHistory = null;
    target.tabButtomSearch = null;
    target.xr_searchCourse = null;
    target.xr_searchTeacher = null;
    target.input_content = null;
    target.view_main = null;
    target.scrollView = null;
    target.historyLayout = null;
    target.redLayout = null;
    target.headLayout = null;
    target.searchLayout = null;

    // Clearing the target last is what arms the check above against repeated calls.
    this.target = null;
  }
}
