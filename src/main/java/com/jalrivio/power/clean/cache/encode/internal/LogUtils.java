/*
 * Sends Android log output under the tag "Encryption" only while the static enabled flag is true.
 * The flag starts false, so nothing is logged until some caller sets it.
 */
package com.jalrivio.power.clean.cache.encode.internal;

import android.util.Log;

public final class LogUtils {

    public static boolean enabled;

    public static void logError(String msg) {
        if (enabled) {
            Log.e("Encryption", msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d("Encryption", msg);
        }
    }
}
