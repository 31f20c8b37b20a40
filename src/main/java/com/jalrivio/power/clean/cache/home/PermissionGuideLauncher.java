/*
 * A dialog confirm callback that asks the checker's autoStartHandler to open its settings screen.
 */
package com.jalrivio.power.clean.cache.home;

import android.content.Context;
import android.content.Intent;

import com.jalrivio.power.clean.cache.activity.permission.PermissionGuideAppSettingActivity;
import com.jalrivio.power.clean.cache.dialog.BaseDialog;

/**
 * 打开权限引导页
 */
final class PermissionGuideLauncher implements BaseDialog.DialogCallback {
    private final AutoStartChecker permissionChecker;
    private final Context context;

    @Override
    public final void onConfirm() {
        AutoStartChecker pc = permissionChecker;
        Context ctx = context;
        // With no handler, nothing opens. When launch returns false, the guide activity is skipped
        // as well, so the in-app guide appears only over a screen that actually opened.
        if (pc.autoStartHandler != null) {
            if (pc.autoStartHandler.launch(ctx)) {
                ctx.startActivity(new Intent(ctx, PermissionGuideAppSettingActivity.class));
            }
        }
    }

    PermissionGuideLauncher(AutoStartChecker permissionChecker, Context context) {
        this.permissionChecker = permissionChecker;
        this.context = context;
    }
}
