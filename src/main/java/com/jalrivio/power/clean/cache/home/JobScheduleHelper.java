/*
 * Registers two persisted JobScheduler jobs. Id 2 runs NotificationJobSchedulerService about every
 * three hours, and id 1 runs AliveJobSchedulerService about every minute. Below API 21 both
 * methods do nothing. On API 24 and above, each job is a one-shot with a minimum latency rather
 * than a periodic job, so each schedule call there yields one run.
 */
package com.jalrivio.power.clean.cache.home;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.jalrivio.power.clean.cache.CleanApp;
import com.jalrivio.power.clean.cache.service.AliveJobSchedulerService;
import com.jalrivio.power.clean.cache.service.NotificationJobSchedulerService;

/**
 * JobScheduler Helper，设置定时任务
 */
public class JobScheduleHelper {

    private Context context;
    private static JobScheduleHelper instance;

    private JobScheduleHelper() {
        this.context = CleanApp.getInstance();
    }

    public static JobScheduleHelper getInstance() {
        if (instance == null) {
            synchronized (JobScheduleHelper.class) {
                if (instance == null) {
                    instance = new JobScheduleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置每 3 小时启动一次 NotificationJobSchedulerService
     */
    public final void scheduleNotificationJob() {
        if (Build.VERSION.SDK_INT >= 21) {//系统版本小于 Android 5.0 时，做 JobScheduling 没意义
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }

            // Job ids must stay distinct. Scheduling again with an id already in use replaces that
            // pending job rather than adding another.
            int jobId = 2;
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, NotificationJobSchedulerService.class));

            if (Build.VERSION.SDK_INT >= 24) {
                // 24 * 60 * 60 * 1000 / 8 = 10800000 ms, or three hours. The intermediate int
                // product 86400000 stays below Integer.MAX_VALUE.
                builder.setMinimumLatency(24 * 60 * 60 * 1000 / 8); // 3h
            } else {
                builder.setPeriodic(24 * 60 * 60 * 1000 / 8); // 3 h
            }
            // persisted 需要 RECEIVE_BOOT_COMPLETED 权限
            // 手机关机重启后会收到 RECEIVE_BOOT_COMPLETED 广播，此时重启 jobs
            builder.setPersisted(true);
            // 不要求网络状态
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            // 是否为用户设备处于充电状态时才执行
            builder.setRequiresCharging(false);
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * 设置每 1min 启动一次 AliveJobSchedulerService
     */
    public final void scheduleAliveJob() {
        if (Build.VERSION.SDK_INT >= 21) {//系统版本小于 Android 5.0 时，做 JobScheduling 没意义
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                return;
            }

            int jobId = 1;
            JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, AliveJobSchedulerService.class));

            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and above, periodic jobs are clamped to at least 15 minutes. A minimum
                // latency is used here so the one-minute delay holds.
                builder.setMinimumLatency(60 * 1000); // 1 min
            } else {
                // Below API 24 the job repeats itself with a 60000 ms period.
                builder.setPeriodic(60 * 1000); // 1 min
            }
            // persisted 需要 RECEIVE_BOOT_COMPLETED 权限
            // 手机关机重启后会收到 RECEIVE_BOOT_COMPLETED 广播，此时重启 jobs
            builder.setPersisted(true);
            // 不要求网络状态
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            // 是否为用户设备处于充电状态时才执行
            builder.setRequiresCharging(false);
            jobScheduler.schedule(builder.build());
        }
    }
}
