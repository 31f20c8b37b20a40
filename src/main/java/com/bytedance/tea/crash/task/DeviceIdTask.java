/*
 * Asks the CrashHandler for a device id and saves it under "device_id" in the ConfigLoader
 * preferences, reposting itself on the same handler until one arrives.
 */
package com.bytedance.tea.crash.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.tea.crash.AppEnv;
import com.bytedance.tea.crash.core.ConfigLoader;
import com.bytedance.tea.crash.utils.Logger;

/**
 * DeviceId拉取
 */

public final class DeviceIdTask extends DelayedTask {
  DeviceIdTask(Handler handler) {
    super(handler);
  }

  @Override
  public final void run() {
    String str = AppEnv.getCrashHandler().getDeviceId();
    // Empty or "0" counts as not yet known; with retryDelayMillis at 15000 the task then reruns
    // every 15 seconds until a usable id shows up.
    if (!TextUtils.isEmpty(str) && !"0".equals(str)) {
      ConfigLoader prefsHelper = AppEnv.getConfigStore();
      prefsHelper.prefs.edit().putString("device_id", str).apply();
      Logger.log("[DeviceIdTask] did is " + str);
      return;
    }
    if (retryDelayMillis > 0) {
      handler.postDelayed(this, retryDelayMillis);
    } else {
      handler.post(this);
    }
    Logger.log("[DeviceIdTask] did is null, continue check.");
  }
}
