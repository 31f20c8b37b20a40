/* Stand-in for the crash reporter SDK's logger (the SDK cannot be had here). */
package com.bytedance.tea.crash.utils;

import android.util.Log;

public final class Logger {
  public static void log(String message) {
    Log.d("TeaCrash", message);
  }
}
