/* Stand-in for the crash reporter SDK's device id manager (the SDK cannot be had here): starts polling for the device id. */
package com.bytedance.tea.crash.device;

import android.content.Context;

import com.bytedance.tea.crash.core.WorkerHandler;
import com.bytedance.tea.crash.task.TaskScheduler;

public final class DeviceIdManager {
  private static final DeviceIdManager INSTANCE = new DeviceIdManager();
  private boolean started;

  public static DeviceIdManager getInstance() {
    return INSTANCE;
  }

  public synchronized void init(Context context) {
    if (!started) {
      started = true;
      TaskScheduler.create(WorkerHandler.getHandler()).execute();
    }
  }
}
