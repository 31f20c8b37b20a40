/* Stand-in for the crash reporter SDK's ANR watcher (the SDK cannot be had here): the state CrashAgent sets up. */
package com.bytedance.tea.crash.monitor;

import android.content.Context;

public final class AnrWatcher {
  public final Context context;
  public boolean started;
  public AnrFileObserver fileObserver;
  public AnrTaskScheduler taskScheduler;
  /** The last trace file written under the watched directory. */
  public volatile String lastTrace;

  public AnrWatcher(Context context) {
    this.context = context;
  }
}
