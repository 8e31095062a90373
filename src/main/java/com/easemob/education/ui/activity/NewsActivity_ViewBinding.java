/*
 * Looks up the title bar and the news list in a source view hierarchy and stores them in a
 * NewsActivity's fields. unbind later nulls those fields and drops the target, so a second unbind
 * call throws.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  public NewsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.rv_news = finder.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", XRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a double unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.rv_news = null;

    this.target = null;
  }
}
