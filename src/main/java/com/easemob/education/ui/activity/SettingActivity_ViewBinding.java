/*
 * Binds the settings screen's title bar, quality text and two toggle buttons into the activity's
 * fields by view id, and nulls them on unbind. Every lookup is required and typed, so a missing id
 * or a view of another class stops binding with an exception.
 */
package com.easemob.education.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.easemob.education.R;
import com.easemob.education.view.CommomTitleView;
import com.easemob.education.view.ToggleButton;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommomTitleView.class);
    target.tv_quality = finder.findRequiredViewAsType(source, R.id.tv_quality, "field 'tv_quality'", TextView.class);
    target.tb_wifiLook = finder.findRequiredViewAsType(source, R.id.tb_wifiLook, "field 'tb_wifiLook'", ToggleButton.class);
    target.tb_wifiDownload = finder.findRequiredViewAsType(source, R.id.tb_wifiDownload, "field 'tb_wifiDownload'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.tv_quality = null;
    target.tb_wifiLook = null;
    target.tb_wifiDownload = null;

    this.target = null;
  }
}
