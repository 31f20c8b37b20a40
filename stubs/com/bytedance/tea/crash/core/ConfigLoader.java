/* Stand-in for the crash reporter SDK's settings store (the SDK cannot be had here). */
package com.bytedance.tea.crash.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigLoader {
  public final SharedPreferences prefs;

  public ConfigLoader(Context context) {
    prefs = context.getSharedPreferences("tea_crash_config", Context.MODE_PRIVATE);
  }
}
