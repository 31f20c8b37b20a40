/*
 * Handles the positive button of the auto-start prompt. It stores the answered marker 1 and logs
 * choice 1, then forwards to the dialog's callback if one is set.
 */
package com.jalrivio.power.clean.cache.dialog;

import com.tencent.mmkv.MMKV;

final class AutoStartConfirmListener implements BaseDialog.DialogCallback {

  private final AutoStartDialog autoStartDialog;

  AutoStartConfirmListener(AutoStartDialog autoStartDialog) {
    this.autoStartDialog = autoStartDialog;
  }

  @Override
  public final void onConfirm() {
    AutoStartDialog dialog = this.autoStartDialog;
    MMKV.defaultMMKV().encode("qlql_permission_auto_start_last_time", 1);
    dialog.recordChoice(1);
    if (dialog.callback != null) dialog.callback.onConfirm();
  }
}
