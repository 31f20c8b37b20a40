package com.jalrivio.power.clean.cache.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalrivio.power.clean.cache.dialog.AutoStartDialog;

/**
 * Offers the maker's auto-start settings page where the device has one: shows AutoStartDialog
 * (not within 12 minutes of the last prompt, nor once answered), whose confirm opens the page with
 * the permission guide over it.
 */
public final class AutoStartChecker {
    /** Auto-start pages of the makers that have one. */
    private static final String[][] AUTO_START_PAGES = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"},
    };

    /**
     * Replaced on every check call; null when no listed page resolves on this device.
     */
    public AutoStartHandler autoStartHandler;

    /** Opens one auto-start settings page. */
    public static final class AutoStartHandler {
        private final Intent intent;

        AutoStartHandler(Intent intent) {
            this.intent = intent;
        }

        public boolean launch(Context context) {
            try {
                // The stored intent is copied so it never builds up flags across launches;
                // NEW_TASK lets a non-activity context start it.
                context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public final void check(Activity activity) {
        autoStartHandler = findHandler(activity);
        // The handler is looked up before the recent-prompt test, so the field stays current even
        // when no dialog shows.
        if (autoStartHandler == null || AutoStartDialog.wasAutoStartPromptedRecently()) {
            return;
        }
        AutoStartDialog dialog = new AutoStartDialog(activity);
        dialog.callback = new PermissionGuideLauncher(this, activity);
        dialog.show();
    }

    private static AutoStartHandler findHandler(Context context) {
        PackageManager pm = context.getPackageManager();
        // Pages are tried in table order and the first that resolves wins, so only one page is
        // ever offered.
        for (String[] page : AUTO_START_PAGES) {
            Intent intent = new Intent().setComponent(new ComponentName(page[0], page[1]));
            // Only an activity matching the explicit component counts.
            if (pm.resolveActivity(intent, 0) != null) {
                return new AutoStartHandler(intent);
            }
        }
        return null;
    }
}
