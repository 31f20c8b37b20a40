/*
 * Positive-button handler for the battery optimization prompt. It only forwards to the dialog's
 * callback, and does nothing while that callback is unset.
 */
package com.jalrivio.power.clean.cache.dialog;

final class BatteryOptimizeListener implements BaseDialog.DialogCallback {

  private final BatteryOptimizeDialog dialog;

  BatteryOptimizeListener(BatteryOptimizeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onConfirm() {
    BatteryOptimizeDialog dialog = this.dialog;
    if (dialog.callback != null) dialog.callback.onConfirm();
  }

}
