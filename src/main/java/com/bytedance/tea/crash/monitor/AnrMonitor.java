/*
 * Lazily created singleton owning one AnrWatcher, which CrashAgent's setup reads to start ANR
 * watching.
 */
package com.bytedance.tea.crash.monitor;

import android.content.Context;

/**
 *Anr监控器
 */

public class AnrMonitor {

  private static volatile AnrMonitor instance;


  public final AnrWatcher watcher;

  /**
   * Only the first caller's context builds the instance; contexts passed later are ignored.
   */
  public static AnrMonitor getInstance(Context context) {
    if (instance == null) {
      synchronized (AnrMonitor.class) {
        if (instance == null) {
          instance = new AnrMonitor(context);
        }
      }
    }
    return instance;
  }

  private AnrMonitor(Context context) {
    watcher = new AnrWatcher(context);
  }

}
