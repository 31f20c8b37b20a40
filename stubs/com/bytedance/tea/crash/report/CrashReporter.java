/* Stand-in for the crash reporter SDK's reporter (the SDK cannot be had here): holds the report task. */
package com.bytedance.tea.crash.report;

public final class CrashReporter {
  private static final CrashReporter INSTANCE = new CrashReporter();
  public CrashReportTask task;

  public static CrashReporter getInstance() {
    return INSTANCE;
  }
}
