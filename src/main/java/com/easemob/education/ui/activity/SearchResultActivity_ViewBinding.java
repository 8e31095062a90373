/*
 * Binds the single input_content field of a SearchResultActivity to its DeletableEditText by
 * resource id. unbind clears that field and drops the target, so a second call throws.
 */
package com.easemob.education.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.DeletableEditText;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  public SearchResultActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the layout lacks this id or holds another view class there.
    target.input_content = finder.findRequiredViewAsType(source, R.id.input_content, "field 'input_content'", DeletableEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_content = null;

    this.target = null;
  }
}
