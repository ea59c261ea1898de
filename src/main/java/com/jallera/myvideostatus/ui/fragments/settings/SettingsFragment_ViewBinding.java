/*
 * Binds the notification switch of SettingsFragment from its layout by id, throwing if the view is
 * missing, and clears the field on unbind; a second unbind throws an IllegalStateException.
 */
package com.jallera.myvideostatus.ui.fragments.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kj.mahashivratri.video.status.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.switchNotif = Utils.findRequiredViewAsType(source, R.id.switchNotif, "field 'switchNotif'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotif = null;
  }
}
