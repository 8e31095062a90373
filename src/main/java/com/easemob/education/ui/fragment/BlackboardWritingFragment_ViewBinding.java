/*
 * Binds the fragment's drawView and black fields to views found by id in the inflated layout, and
 * nulls them again on unbind.
 */
package com.easemob.education.ui.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.blackboard.VMJDrawViewT;

public class BlackboardWritingFragment_ViewBinding<T extends BlackboardWritingFragment> implements Unbinder {
  protected T target;

  public BlackboardWritingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.drawView = finder.findRequiredViewAsType(source, R.id.vmj, "field 'drawView'", VMJDrawViewT.class);
    target.black = finder.findRequiredViewAsType(source, R.id.black, "field 'black'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawView = null;
    target.black = null;

    this.target = null;
  }
}
