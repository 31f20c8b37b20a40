package com.jalrivio.power.clean.cache.analytics;

import android.content.Context;

/**
 * Status bar and screen sizes, in px.
 */
public final class DisplayUtil {
    public static float getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing. Then 24dp is assumed, for example
        // 72 px at density 3.
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 24 * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
