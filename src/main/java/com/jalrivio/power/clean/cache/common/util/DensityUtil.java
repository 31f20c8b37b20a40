package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between dp and px and reads the screen size.
 */
public final class DensityUtil {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float dp(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest px: 1.5dp at density 3 is 4.5, which
        // becomes 5.
        return (int) (dp(context, dp) + 0.5F);
    }

    public static int dp2px(Context context, float dp) {
        // Same as dpToPx.
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Rounds the same way back: 26 px at density 2.625 is 9.9, which becomes 10 dp.
        return (int) (px / metrics(context).density + 0.5F);
    }

    /** A size given in dp, as whole px. */
    public static int getRatioSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Same as getScreenWidth.
     */
    public static int getDeviceWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getDeviceHeight(Context context) {
        return getScreenHeight(context);
    }
}
