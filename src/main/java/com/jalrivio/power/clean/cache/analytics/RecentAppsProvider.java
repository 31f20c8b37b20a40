/*
 * Builds a list of installed apps the user has recently used, picking its source by Android
 * version. Before Lollipop it uses running tasks, and up to Marshmallow running processes through
 * AndroidProcesses. From Nougat on it uses usage stats when usage access is granted. Without that
 * access it falls back to the last scan's package names, or to the launcher apps, shuffled. Each
 * package name is then resolved through AppUtils.getInstalledAppInfo and the result is cut to a
 * size limit.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalrivio.power.clean.cache.home.ScanManager;
import com.jalrivio.power.clean.cache.model.MediaItem;
import com.jalrivio.power.clean.cache.permission.UsageAccessUtil;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class RecentAppsProvider {
    /**
     * Get recent packages that user has used.
     */
    public static List<MediaItem> getRecentPackages(Context context, int maxCount) {
        List<String> packages;
        // Each of up to 50 running tasks contributes its base activity's package, in the order
        // getRunningTasks returns them. A package with several tasks appears several times and is
        // resolved and counted each time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            packages = new ArrayList<>();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> persons = am.getRunningTasks(50);
                if (persons != null && persons.size() > 0) {
                    for (ActivityManager.RunningTaskInfo info : persons) {
                        if (info != null && info.baseActivity != null) {
                            final String pkgName = info.baseActivity.getPackageName();
                            if (!TextUtils.isEmpty(pkgName)) {
                                packages.add(pkgName);
                            }
                        }
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            packages = getProcessPackages();
        } else if (UsageAccessUtil.hasUsageAccess(context)) {
            packages = getUsageStatsPackages(context);
        } else {
            packages = new ArrayList<>();
            ScanManager.ScanResult scanResult = ScanManager.getInstance().result;
            if (scanResult != null && scanResult.packageNames != null && scanResult.packageNames.size() > 0) {
                packages.addAll(scanResult.packageNames);
            } else {
                packages.addAll(AppUtils.getLauncherPackages(context));
            }
            // The fallback list carries no usage order, and shuffling gives it a different order
            // on each call.
            Collections.shuffle(packages);
        }
        if (maxCount <= 0) {
            // A maxCount of zero or less means a random limit from 40 to 59.
            maxCount = 40 + (int) (Math.random() * 20);
        }
        List<MediaItem> infoList = new ArrayList<>();
        int count = 0;
        for (String pkg : packages) {
            MediaItem info = AppUtils.getInstalledAppInfo(context, pkg);
            if (info != null) {
                infoList.add(info);
                count++;
            }
            // At most maxCount items are returned. Packages that getInstalledAppInfo cannot resolve
            // are not counted.
            if (count >= maxCount) {
                break;
            }
        }
        return infoList;
    }

    /**
     * Collects package names of running app processes from AndroidProcesses, skipping empty names.
     * An app with several processes yields its name more than once.
     */
    private static List<String> getProcessPackages() {
        List<String> result = new ArrayList<>();
        final List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        for (AndroidAppProcess appProcess : processes) {
            final String pkgName = appProcess.getPackageName();
            if (!TextUtils.isEmpty(pkgName)) {
                result.add(pkgName);
            }
        }
        return result;
    }

    private static List<String> getUsageStatsPackages(Context context) {
        List<String> packages = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long endTime = System.currentTimeMillis();
            // The query window covers the 12 hours before now.
            long beginTime = endTime - 12 * 60 * 60 * 1000;      // 获取12小时的数据
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    beginTime, endTime);
            if (usageStatsList != null && !usageStatsList.isEmpty()) {
                List<UsageStats> sorted = new ArrayList<>(usageStatsList);
                Collections.sort(sorted, new Comparator<UsageStats>() {
                    @Override
                    public int compare(UsageStats a, UsageStats b) {
                        return Long.compare(a.getLastTimeUsed(), b.getLastTimeUsed());
                    }
                });
                // Stats are sorted with the oldest last-use first. Removing a name before adding
                // it leaves each package once, at the place of its latest use, and the reverse
                // then puts the most recent first. Example: A at 10, B at 20, A at 30 gives [A],
                // then [A, B], then [B, A], reversed to [A, B].
                for (UsageStats us : sorted) {
                    packages.remove(us.getPackageName());
                    packages.add(us.getPackageName());
                }
            }
            Collections.reverse(packages);
        }
        return packages;
    }
}
