/*
 * Runnable base holding its Handler, a zero start delay and a 15,000 ms retry interval.
 */
package com.bytedance.tea.crash.task;

import android.os.Handler;

public abstract class DelayedTask implements Runnable {

  Handler handler;
  final long delayMillis;
  /**
   * 重试间隔
   */
  final long retryDelayMillis;

  DelayedTask(Handler handler) {
    this.handler = handler;
    this.delayMillis = 0;
    retryDelayMillis = 15 * 1000;
  }
}
