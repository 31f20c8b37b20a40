/*
 * Reports whether the device is interactive, answering true when PowerManager is unavailable.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class PowerUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return true;
        }
        // isInteractive is used from API 20; older releases use isScreenOn instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

}
