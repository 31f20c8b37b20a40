/*
 * Public entry point that sets up the crash reporter once per process. init checks its arguments,
 * narrows the context, then synchronously fills AppEnv, the CrashSender singleton and the
 * CrashReporter task. The rest (device id setup, upload scheduling in the main process, ANR
 * watching) is posted to the WorkerHandler thread. setCrashCallback and addCustomInfo write into
 * the shared CrashState, which exists before init, so they work before or after it.
 */
package com.bytedance.tea.crash;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bytedance.tea.crash.monitor.AnrFileObserver;
import com.bytedance.tea.crash.monitor.AnrMonitor;
import com.bytedance.tea.crash.monitor.AnrTaskScheduler;
import com.bytedance.tea.crash.monitor.AnrWatcher;
import com.bytedance.tea.crash.device.DeviceIdManager;
import com.bytedance.tea.crash.utils.PackageUtils;
import com.bytedance.tea.crash.report.CrashReportTask;
import com.bytedance.tea.crash.report.CrashReporter;
import com.bytedance.tea.crash.core.WorkerHandler;
import com.bytedance.tea.crash.core.sender.CrashSender;
import com.bytedance.tea.crash.upload.UploadTask;

import java.util.Map;

/**
 * Entry facade of the crash reporter.
 */

public final class CrashAgent {

    private static boolean started;
    /**
     * Set only after setup succeeds, so a call that throws or is skipped by
     * PackageUtils.shouldSkipInit leaves it false and a later init call tries again.
     */
    private static boolean initialized;

    private static boolean crashReporting;
    private static boolean anrEnabled;

    /**
     * Initialize this agent; later calls are ignored.
     */
    public static synchronized void init(Context context, CrashParams params) {
        // The chain through initInternal to doInit is synchronized on the class, so concurrent
        // callers run one at a time and the second sees initialized already set.
        initInternal(context, params);
    }

    private static synchronized void initInternal(Context context, CrashParams params) {
        doInit(context, params);
    }

    private static synchronized void doInit(Context context, CrashParams params) {
        if (initialized) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("context must be not null.");
        }
        if (params == null) {
            throw new IllegalArgumentException("params must be not null.");
        }

        // Long-lived static fields keep this context, so anything other than the Application is
        // swapped for its application context.
        if (!(context instanceof Application)) {
            context = context.getApplicationContext();
        }

        if (PackageUtils.shouldSkipInit(context)) {
            return;
        }

        // Final copy so the anonymous Runnable below can capture it.
        final Context context2 = context;

        AppEnv.initialize(context2, params);

        // Reuses an existing CrashSender rather than replacing it.
        if (CrashSender.instance == null) {
          CrashSender.instance = new CrashSender(context2);
        }

        CrashReportTask reportTask = new CrashReportTask(context2);
        CrashReporter.getInstance().task = reportTask;

        started = true;
        anrEnabled = false;
        initialized = true;
        crashReporting = false;

        final boolean watchAnr = false;
        // Runs on the WorkerHandler thread, so init returns before device id setup and upload
        // scheduling happen.
        WorkerHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                DeviceIdManager.getInstance().init(context2);

                // if the process name cannot be read, the upload is still scheduled
                boolean mainProcess = true;
                try {
                    // A process whose name equals the package name is the main one; only that
                    // process posts the UploadTask. AppEnv.initialize above has already set the
                    // CrashHandler this reads.
                    String process = PackageUtils.getProcessName(AppEnv.getCrashHandler().context);
                    mainProcess = process.equals(context2.getPackageName());
                } catch (Exception e) {
                }
                if (mainProcess) {
                    WorkerHandler.getHandler().postDelayed(new UploadTask(context2), 0L);
                }

                if (watchAnr) {
                    AnrWatcher monitorAnr = AnrMonitor.getInstance(context2).watcher;
                    // The started flag keeps a second pass from creating another observer or
                    // scheduler; below Lollipop the watcher observes a directory, otherwise it
                    // uses an AnrTaskScheduler.
                    if (!monitorAnr.started) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            monitorAnr.fileObserver = new AnrFileObserver(monitorAnr, "/data/anr/");
                            monitorAnr.fileObserver.startWatching();
                        } else {
                            monitorAnr.taskScheduler = new AnrTaskScheduler(monitorAnr);
                        }
                        monitorAnr.started = true;
                    }
                }
            }
        });
    }

    public static void setCrashCallback(CrashCallback callback) {
        // Replaces any earlier callback; null clears it.
        AppEnv.getCrashState().crashCallback = callback;
    }


    /**
     * Null or empty maps are ignored; otherwise entries are copied into CrashState.customInfo, and
     * an existing key takes the new value.
     */
    public static void addCustomInfo(Map<? extends String, ? extends String> items) {
        if (items != null && !items.isEmpty()) {
            CrashState crashState = AppEnv.getCrashState();
            crashState.customInfo.putAll(items);
        }
    }

}
