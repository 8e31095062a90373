/*
 * Fills a MyGiftActivity's eight view fields from the source when constructed and sets them to
 * null in unbind. It then drops its target, so a second unbind throws.
 */
package com.easemob.education.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.xrecyclerview.XRecyclerView;

public class MyGiftActivity_ViewBinding<T extends MyGiftActivity> implements Unbinder {
  protected T target;

  public MyGiftActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a mismatched type throws here, and the message
    // names the quoted field.
    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.xv_spendingDetail = finder.findRequiredViewAsType(source, R.id.xv_spendingDetail, "field 'xv_spendingDetail'", XRecyclerView.class);
    // headView is bound as a plain View, with no type check. It comes from the giftHead id.
    target.headView = finder.findRequiredView(source, R.id.giftHead, "field 'headView'");
    target.totalMoney = finder.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.giftNum = finder.findRequiredViewAsType(source, R.id.giftNum, "field 'giftNum'", TextView.class);
    target.totalIncome = finder.findRequiredViewAsType(source, R.id.totalIncome, "field 'totalIncome'", TextView.class);
    target.djs = finder.findRequiredViewAsType(source, R.id.djs, "field 'djs'", TextView.class);
    target.ytx = finder.findRequiredViewAsType(source, R.id.ytx, "field 'ytx'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.xv_spendingDetail = null;
    target.headView = null;
    target.totalMoney = null;
    target.giftNum = null;
    target.totalIncome = null;
    target.djs = null;
    target.ytx = null;

    // Clearing target makes any later unbind throw instead of clearing the fields again.
    this.target = null;
  }
}
