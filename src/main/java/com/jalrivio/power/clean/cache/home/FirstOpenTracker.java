package com.jalrivio.power.clean.cache.home;

import android.content.pm.PackageManager;

import com.jalrivio.power.clean.cache.CleanApp;

/**
 * Days since the app was first installed on this device, counting the install day as day 1.
 */
public final class FirstOpenTracker {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static volatile FirstOpenTracker instance;
    private final long firstOpenTime;

    public static FirstOpenTracker getInstance() {
        if (instance == null) {
            synchronized (FirstOpenTracker.class) {
                if (instance == null) {
                    instance = new FirstOpenTracker();
                }
            }
        }
        return instance;
    }

    private FirstOpenTracker() {
        CleanApp app = CleanApp.getInstance();
        long installTime;
        try {
            installTime = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = 0;
        }
        // If the package lookup fails or reports no time, the moment this object is first built in
        // the process counts as the install.
        firstOpenTime = installTime > 0 ? installTime : System.currentTimeMillis();
    }

    public final int getDaysSinceFirstOpen() {
        // This is clamped at 0 if the clock is behind the install time. For example, 36 hours
        // after install gives 1 + 1 = day 2.
        return (int) (Math.max(0, System.currentTimeMillis() - firstOpenTime) / DAY) + 1;
    }
}
