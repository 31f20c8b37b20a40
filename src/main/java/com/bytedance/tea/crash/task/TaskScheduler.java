/*
 * Holds a fixed list with one DeviceIdTask and, when execute is called, posts each task to its own
 * Handler.
 */
package com.bytedance.tea.crash.task;

import android.os.Handler;

import com.bytedance.tea.crash.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 延时任务调度器
 */

public final class TaskScheduler {
  private List<DelayedTask> tasks;

  private TaskScheduler(Handler handler) {
    this.tasks = new ArrayList<DelayedTask>(3);
    tasks.add(new DeviceIdTask(handler));
  }

  public static TaskScheduler create(Handler handler) {
    return new TaskScheduler(handler);
  }

  public final void execute() {
    Logger.log("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
    // Positive delayMillis means a delayed post, otherwise immediate; DeviceIdTask's delay is 0,
    // so it runs at once. A throw while posting one task is swallowed so the rest still get
    // posted.
    for (DelayedTask task : this.tasks) {
      try {
        if (task.delayMillis > 0) {
          task.handler.postDelayed(task, task.delayMillis);
        } else {
          task.handler.post(task);
        }
      } catch (Throwable th) {
      }
    }
  }
}
