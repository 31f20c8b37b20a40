/* Stand-in for the crash reporter SDK's ANR trace observer (the SDK cannot be had here): notes each trace file written. */
package com.bytedance.tea.crash.monitor;

import android.os.FileObserver;

public final class AnrFileObserver extends FileObserver {
  private final AnrWatcher watcher;
  private final String directory;

  public AnrFileObserver(AnrWatcher watcher, String directory) {
    super(directory, FileObserver.CLOSE_WRITE);
    this.watcher = watcher;
    this.directory = directory;
  }

  @Override
  public void onEvent(int event, String path) {
    if (path != null) {
      watcher.lastTrace = directory + path;
    }
  }
}
