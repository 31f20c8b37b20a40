/*
 * Stand-in for the crash reporter SDK's sender (the SDK and its collection server cannot be had
 * here): there is no server to send to, so send keeps every report and says so.
 */
package com.bytedance.tea.crash.core.sender;

import android.content.Context;

import java.io.File;

public final class CrashSender {
  public static CrashSender instance;
  private final Context context;

  public CrashSender(Context context) {
    this.context = context;
  }

  /** True once the report has reached the server; the file is then removed. */
  public boolean send(File report) {
    return false;
  }
}
