package com.jalrivio.power.clean.cache.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import com.jalrivio.power.clean.cache.home.ConfigManager;
import com.jalrivio.power.clean.cache.home.JobScheduleHelper;
import com.jalrivio.power.clean.cache.model.NotificationHelper;

/**
 * Job 2, every three hours: posts the alert notification for the time of day (not in review
 * mode). From API 24 the job is one-shot, so it schedules the next run itself.
 */
public class NotificationJobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!ConfigManager.getInstance().isConfigExpired()) {
            new NotificationHelper(this).show();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            JobScheduleHelper.getInstance().scheduleNotificationJob();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
