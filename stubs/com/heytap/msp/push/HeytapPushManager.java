/*
 * Stand-in for OPPO's Heytap push SDK (push services cannot be had here): this device does not
 * support Heytap push, so registration records its keys and does nothing else.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean initialized;
    public static String appKey;
    public static int permissionRequests;

    public static void init(Context context, boolean debug) {
        initialized = true;
    }

    public static void register(Context context, String key, String secret, Object callback) {
        appKey = key;
    }

    public static boolean isSupportPush() {
        return false;
    }

    public static void requestNotificationPermission() {
        permissionRequests++;
    }
}
