package com.jalrivio.power.clean.cache.permission;

import android.content.Context;
import android.provider.Settings;

/**
 * Permission to draw over other apps.
 */
public final class OverlayPermissionUtil {
    public static boolean hasOverlayPermission(Context context) {
        // Needs API 23 or later; it reads the current grant on each call.
        return Settings.canDrawOverlays(context);
    }
}
