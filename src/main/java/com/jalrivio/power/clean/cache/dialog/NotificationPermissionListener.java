/*
 * Positive-button handler for the notification prompt. It forwards to the dialog's callback and
 * does nothing while that callback is unset.
 */
package com.jalrivio.power.clean.cache.dialog;

final class NotificationPermissionListener implements BaseDialog.DialogCallback {

  private final NotificationDialog dialog;

  NotificationPermissionListener(NotificationDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onConfirm() {
    NotificationDialog dialog = this.dialog;
    if (dialog.callback != null) dialog.callback.onConfirm();
  }
}
