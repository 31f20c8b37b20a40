/*
 * Shows short-duration toasts from a string, or from a string resource id resolved through the
 * context.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void showToastResId(Context context, int resId) {
        String text = context.getString(resId);
        showToast(context, text);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

}
