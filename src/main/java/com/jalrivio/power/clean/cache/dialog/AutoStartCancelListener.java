/*
 * Handles the negative button of the auto-start prompt. It logs choice 0, then stores 1 as the
 * prompt timestamp to mark the prompt as answered.
 */
package com.jalrivio.power.clean.cache.dialog;

import com.tencent.mmkv.MMKV;

final class AutoStartCancelListener implements BaseDialog.DialogCallback {

  private final AutoStartDialog autoStartDialog;

  AutoStartCancelListener(AutoStartDialog autoStartDialog) {
    this.autoStartDialog = autoStartDialog;
  }

  @Override
  public final void onConfirm() {
    this.autoStartDialog.recordChoice(0);
    MMKV.defaultMMKV().encode("qlql_permission_auto_start_last_time", 1);
  }
}
