/*
 * Fills fifteen view fields of a RoomActivity from a view source when constructed, and sets them
 * all back to null on unbind. The binding keeps the activity in target between the two calls, so
 * unbind may run only once after construction. Lookups run in the order written and stop at the
 * first failure, leaving later fields unset.
 */
package com.easemob.education.ui.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.FlowGroupView;
import com.easemob.education.view.ShadeButtom;
import com.easemob.education.view.ShadeButtomBorde;
import com.easemob.education.view.ShadeEdittextBorde;

public class RoomActivity_ViewBinding<T extends RoomActivity> implements Unbinder {
  /**
   * Activity being bound; null once unbind has run, which is how repeat calls are detected.
   */
  protected T target;

  public RoomActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.functionLayout = finder.findRequiredViewAsType(source, R.id.functionLayout, "field 'functionLayout'", LinearLayout.class);
    // Field names and ids differ here: mOnlyReceivingAudio comes from only_receiving_audio, and
    // mainView, shareBlackRl and headerRoom below likewise map to snake_case ids.
    target.mOnlyReceivingAudio = finder.findRequiredViewAsType(source, R.id.only_receiving_audio, "field 'mOnlyReceivingAudio'", ShadeButtomBorde.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The three FlowGroupView containers are bound from separate ids, so each field gets its own
    // view even though they share a class.
    target.videoGridView = finder.findRequiredViewAsType(source, R.id.videoGridView, "field 'videoGridView'", FlowGroupView.class);
    target.progressGridView = finder.findRequiredViewAsType(source, R.id.progressGridView, "field 'progressGridView'", FlowGroupView.class);
    target.functionGridView = finder.findRequiredViewAsType(source, R.id.functionGridView, "field 'functionGridView'", FlowGroupView.class);
    target.black_board_writing = finder.findRequiredViewAsType(source, R.id.black_board_writing, "field 'black_board_writing'", FrameLayout.class);
    target.inputContent = finder.findRequiredViewAsType(source, R.id.inputContent, "field 'inputContent'", ShadeEdittextBorde.class);
    target.becomeVip = finder.findRequiredViewAsType(source, R.id.becomeVip, "field 'becomeVip'", ShadeButtom.class);
    target.fuction = finder.findRequiredViewAsType(source, R.id.fuction, "field 'fuction'", LinearLayout.class);
    target.sendButtom = finder.findRequiredViewAsType(source, R.id.sendButtom, "field 'sendButtom'", TextView.class);
    target.mainView = finder.findRequiredViewAsType(source, R.id.view_main, "field 'mainView'", LinearLayout.class);
    target.shareBlackRl = finder.findRequiredViewAsType(source, R.id.share_black_rl, "field 'shareBlackRl'", RelativeLayout.class);
    target.headerRoom = finder.findRequiredViewAsType(source, R.id.header_room, "field 'headerRoom'", RelativeLayout.class);
    target.tingke = finder.findRequiredViewAsType(source, R.id.tingke, "field 'tingke'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws rather than silently returning when bindings were already cleared, so a double unbind
    // surfaces as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.functionLayout = null;
    target.mOnlyReceivingAudio = null;
    target.scrollView = null;
    target.videoGridView = null;
    target.progressGridView = null;
    target.functionGridView = null;
    target.black_board_writing = null;
    target.inputContent = null;
    target.becomeVip = null;
    target.fuction = null;
    target.sendButtom = null;
    target.mainView = null;
    target.shareBlackRl = null;
    target.headerRoom = null;
    target.tingke = null;

    // Clearing target releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
