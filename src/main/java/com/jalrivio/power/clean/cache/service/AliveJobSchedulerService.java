package com.jalrivio.power.clean.cache.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.jalrivio.power.clean.cache.home.JobScheduleHelper;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;

/**
 * Job 1, every minute: keeps the resident service running and reports the daily alive event. From
 * API 24 the job is one-shot, so it schedules the next run itself.
 */
public class AliveJobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        LocalService.refreshServices(this);
        LifecycleStats.getInstance().reportDailyAlive();
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the job runs once, so each run schedules the next one itself.
            JobScheduleHelper.getInstance().scheduleAliveJob();
        }
        // False means all work finished synchronously and the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // There is nothing left to stop, and no retry is wanted.
        return false;
    }
}
