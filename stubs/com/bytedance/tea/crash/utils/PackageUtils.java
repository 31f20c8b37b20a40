/* Stand-in for the crash reporter SDK's package helpers (the SDK cannot be had here). */
package com.bytedance.tea.crash.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.analytics.AppUtils;

public final class PackageUtils {
  /** A context without a package (such as a bare test context) has nothing to report for. */
  public static boolean shouldSkipInit(Context context) {
    return TextUtils.isEmpty(context.getPackageName());
  }

  public static String getProcessName(Context context) {
    return AppUtils.getCurrentProcessName(context);
  }
}
