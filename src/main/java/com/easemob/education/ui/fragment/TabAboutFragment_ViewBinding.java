/*
 * Binds the fragment's xv_about to the RecyclerView found under R.id.xv_about in source; unbind
 * drops that reference and the fragment itself, and throws if called twice.
 */
package com.easemob.education.ui.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class TabAboutFragment_ViewBinding<T extends TabAboutFragment> implements Unbinder {
  protected T target;

  public TabAboutFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xv_about = finder.findRequiredViewAsType(source, R.id.xv_about, "field 'xv_about'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xv_about = null;

    this.target = null;
  }
}
