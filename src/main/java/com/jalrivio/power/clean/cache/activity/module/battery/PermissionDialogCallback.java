/*
 * When the battery optimization dialog is confirmed, it sets permissionRequested before opening
 * the request, so that onResume can report the outcome and restart cleaning.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import com.jalrivio.power.clean.cache.dialog.BaseDialog;
import com.jalrivio.power.clean.cache.permission.PermissionHelper;

final class PermissionDialogCallback implements BaseDialog.DialogCallback {
    private final BatterySaveActivity activity;

    @Override
    public void onConfirm() {
        activity.permissionRequested = true;
        PermissionHelper.requestIgnoreBatteryOptimizations(activity);
    }

    PermissionDialogCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
