package com.jalrivio.power.clean.cache.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

/**
 * Usage-stats access, which the recent-apps list and app sizes need.
 */
public final class UsageAccessUtil {
    /** The system has a settings page where the user can grant usage access. */
    public static boolean isSupported(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Some builds drop this page; with no activity to take the intent, usage access cannot be
        // asked for.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT reads as not granted.
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean hasUsageAccess(Context context) {
        return isGranted(context);
    }
}
