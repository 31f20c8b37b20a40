/*
 * Stand-in for the crash reporter SDK's crash handler (the SDK cannot be had here). It takes over
 * uncaught exceptions: the app's crash callback sees each one, the report task saves it for upload,
 * and the handler that was there before gets it last.
 */
package com.bytedance.tea.crash.core;

import android.content.Context;

import com.bytedance.tea.crash.AppEnv;
import com.bytedance.tea.crash.CrashCallback;
import com.bytedance.tea.crash.CrashParams;
import com.bytedance.tea.crash.report.CrashReportTask;
import com.bytedance.tea.crash.report.CrashReporter;

import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  public Context context;
  private final CrashParams params;
  private final Thread.UncaughtExceptionHandler previous;

  public CrashHandler(Context context, CrashParams params) {
    this.context = context;
    this.params = params;
    this.previous = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  /** The device id the host puts in its header parameters once it has one. */
  public String getDeviceId() {
    Map<String, Object> header = params.getHeaderParams();
    Object id = header == null ? null : header.get("device_id");
    return id == null ? null : String.valueOf(id);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    try {
      CrashCallback callback = AppEnv.getCrashState().crashCallback;
      if (callback != null) {
        callback.onCrash(throwable, thread);
      }
      CrashReportTask task = CrashReporter.getInstance().task;
      if (task != null) {
        task.save(thread, throwable, params);
      }
    } finally {
      if (previous != null) {
        previous.uncaughtException(thread, throwable);
      }
    }
  }
}
