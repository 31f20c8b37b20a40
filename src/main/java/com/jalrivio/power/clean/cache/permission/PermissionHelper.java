package com.jalrivio.power.clean.cache.permission;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The battery-optimisation exemption: whether the app has it, may ask for it, and the request.
 */
public final class PermissionHelper {
    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // With no power service the app counts as not exempt, so the prompt stays worth showing.
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isBatteryIgnored(Context context) {
        return isIgnoringBatteryOptimizations(context);
    }

    /** The prompt is worth showing only while the app is not exempt yet. */
    public static boolean shouldShowPermissionPrompt(Context context) {
        return !isIgnoringBatteryOptimizations(context);
    }

    /** The manifest asks for REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, so the request can be made. */
    public static boolean hasPermission(Context context) {
        try {
            // Reads this app's own manifest; a missing package or an empty list gives false.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /** The user has restricted the app's background work, so the prompt cannot help. */
    public static boolean isRestricted(Context context) {
        // isBackgroundRestricted exists only from API 28, so earlier systems report no
        // restriction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The package URI makes the system dialog ask about this app alone.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Falls back to the general optimisation settings list when the direct request cannot
            // start.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
