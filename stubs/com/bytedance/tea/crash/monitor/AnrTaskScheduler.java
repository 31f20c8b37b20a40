/* Stand-in for the crash reporter SDK's ANR check scheduler (the SDK cannot be had here): belongs to its watcher. */
package com.bytedance.tea.crash.monitor;

public final class AnrTaskScheduler {
  public final AnrWatcher watcher;

  public AnrTaskScheduler(AnrWatcher watcher) {
    this.watcher = watcher;
  }
}
