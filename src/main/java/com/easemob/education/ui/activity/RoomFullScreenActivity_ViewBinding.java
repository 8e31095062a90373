/*
 * Binds the full-screen room activity's navigation view and drawer layout from a view source and
 * nulls both on unbind, which may run only once.
 */
package com.easemob.education.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;

public class RoomFullScreenActivity_ViewBinding<T extends RoomFullScreenActivity> implements Unbinder {
  protected T target;

  public RoomFullScreenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.nav_view = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    // The drawer is looked up under the view_main id, so the view with that id in this screen's
    // layout must be a DrawerLayout or the lookup fails.
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.view_main, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nav_view = null;
    target.drawerLayout = null;

    this.target = null;
  }
}
