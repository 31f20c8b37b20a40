/*
 * Handles the repair prompt opened by CleanVirusActivity.onBackPressed: a confirm starts the
 * repair and a decline leaves the screen.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import com.jalrivio.power.clean.cache.dialog.PleaseDialog;
import com.jalrivio.power.clean.cache.home.AdPopupScheduler;

final class RepairPromptListener implements PleaseDialog.PleaseDialogListener {
    final CleanVirusActivity activity;

    RepairPromptListener(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick() {
        this.activity.onClickRepairNow();
    }

    @Override
    public final void onNegativeClick() {
        // Calls showPopup(false), unlike the true passed in onCreate, before closing the activity.
        AdPopupScheduler.getInstance().showPopup(false);
        this.activity.finish();
    }
}
