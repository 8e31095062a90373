/*
 * Resolves the title bar and the zoomable photo view from the source into PhotoPreviewActivity's
 * @BindView fields. unbind nulls both and forgets the target, and it throws if called a second
 * time.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.zoom.PhotoView;

public class PhotoPreviewActivity_ViewBinding<T extends PhotoPreviewActivity> implements Unbinder {
  protected T target;

  public PhotoPreviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view class throws during binding.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.zoomView = finder.findRequiredViewAsType(source, R.id.zoomView, "field 'zoomView'", PhotoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.zoomView = null;

    this.target = null;
  }
}
