/*
 * Callback taking a Throwable and its Thread; CrashAgent.setCrashCallback stores it in CrashState.
 */
package com.bytedance.tea.crash;

public interface CrashCallback {
  boolean onCrash(Throwable throwable, Thread thread);
}
