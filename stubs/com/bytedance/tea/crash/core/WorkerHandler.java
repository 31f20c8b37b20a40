/* Stand-in for the crash reporter SDK's worker thread (the SDK cannot be had here). */
package com.bytedance.tea.crash.core;

import android.os.Handler;
import android.os.HandlerThread;

public final class WorkerHandler {
  private static Handler handler;

  public static synchronized Handler getHandler() {
    if (handler == null) {
      HandlerThread thread = new HandlerThread("tea-crash-worker");
      thread.start();
      handler = new Handler(thread.getLooper());
    }
    return handler;
  }
}
