/*
 * Click handler that flips PermissionDialog's termsAgreed flag and then refreshes its icon. Each
 * click toggles the flag, so two clicks restore the original state.
 */
package com.jalrivio.power.clean.cache.dialog;

import android.view.View;

final class PermissionClickListener implements View.OnClickListener {

  private final PermissionDialog dialog;

  PermissionClickListener(PermissionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    PermissionDialog dialog1 = this.dialog;
    dialog1.termsAgreed = !dialog1.termsAgreed;
    dialog1.updateTermIcon();
  }
}
