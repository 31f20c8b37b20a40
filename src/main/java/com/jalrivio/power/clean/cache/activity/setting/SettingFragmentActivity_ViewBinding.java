/*
 * Binds SettingFragmentActivity's only view field, the navigation bar, and clears it on unbind. A
 * null target marks the binding as cleared, so a second unbind throws. Nothing here sets a click
 * listener, so unbind has no listener to detach.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.NavigationView;

public class SettingFragmentActivity_ViewBinding implements Unbinder {
  private SettingFragmentActivity target;

  public SettingFragmentActivity_ViewBinding(SettingFragmentActivity target, View source) {
    this.target = target;

    // Fails at bind time if activity_setting_fragment lacks navigation_view.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    SettingFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationView = null;
  }
}
