/*
 * Binds AlbumActivity's title bar and album grid by id. Each lookup is required, so a missing view
 * fails at bind time rather than later. unbind nulls both fields and then the target.
 */
package com.easemob.education.ui.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
  protected T target;

  public AlbumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.rv_album = finder.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv_album = null;

    this.target = null;
  }
}
