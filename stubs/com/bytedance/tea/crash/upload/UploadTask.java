/* Stand-in for the crash reporter SDK's upload task (the SDK cannot be had here): offers each saved report to the sender. */
package com.bytedance.tea.crash.upload;

import android.content.Context;

import com.bytedance.tea.crash.core.sender.CrashSender;
import com.bytedance.tea.crash.report.CrashReporter;

import java.io.File;

public final class UploadTask implements Runnable {
  private final Context context;

  public UploadTask(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    if (CrashReporter.getInstance().task == null || CrashSender.instance == null) {
      return;
    }
    File[] reports = CrashReporter.getInstance().task.getDirectory().listFiles();
    if (reports == null) {
      return;
    }
    for (File report : reports) {
      if (CrashSender.instance.send(report)) {
        report.delete();
      }
    }
  }
}
