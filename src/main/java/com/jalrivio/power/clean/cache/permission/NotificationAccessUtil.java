package com.jalrivio.power.clean.cache.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Notification-listener access (for the notification cleaner) and the app's own notification
 * permission.
 */
public final class NotificationAccessUtil {
    /** The user has granted this app notification-listener access. */
    public static boolean isNotificationEnabled(Context context) {
        // A colon-separated list of flattened component names in the form package/class.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(listeners)) {
            return false;
        }
        for (String name : listeners.split(":")) {
            // The trailing slash stops another package whose name merely starts with this one from
            // matching.
            if (name.startsWith(context.getPackageName() + "/")) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNotificationAccess(Context context) {
        return isNotificationEnabled(context);
    }

    /** The app may post notifications, and the given app op does not forbid it. */
    public static boolean isNotificationEnabled(Context context, String packageName, int uid, int op) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() && isOpAllowed(context, packageName, uid, op);
    }

    /** Asks AppOps about the op; an op this system does not know counts as allowed. */
    public static boolean isOpAllowed(Context context, String packageName, int uid, int op) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // With no AppOps service there is nothing to forbid, so the op counts as allowed.
        if (appOps == null) {
            return true;
        }
        try {
            // The method is looked up by reflection with the int-op signature; any failure counts
            // as allowed.
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            // Only MODE_ALLOWED passes; ignored, errored and default modes count as refused.
            return (Integer) check.invoke(appOps, op, uid, packageName) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
