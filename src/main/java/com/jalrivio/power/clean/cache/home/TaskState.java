/*
 * Mutable run status for a task. finish marks the task done and counts a run, while increment
 * counts a run without marking it done.
 */
package com.jalrivio.power.clean.cache.home;

/**
 * 主动触发任务的执行状态
 */
public final class TaskState {
    public boolean done = false;//任务已完成
    public boolean paused = false;//任务被暂停
    public int count = 0;//任务执行次数

    public final void finish() {
        done = true;
        count += 1;
    }

    public final void increment() {
        count += 1;
    }
}
