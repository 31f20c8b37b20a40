/*
 * Receives package size results from the system through the IPackageStatsObserver binder interface
 * and forwards cache, data and code sizes, summed, to the calculator's shared callback. The
 * succeeded flag is not checked, and nothing is sent while no callback is set.
 */
package com.jalrivio.power.clean.cache.analytics;

import android.content.pm.PackageStats;

public final class PackageSizeObserver extends android.content.pm.IPackageStatsObserver.Stub {
    final CacheSizeCalculator calculator;

    public PackageSizeObserver(CacheSizeCalculator calculator) {
        super();
        this.calculator = calculator;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        if (calculator.callback != null) {
            long total = pStats.cacheSize + pStats.dataSize + pStats.codeSize;
            calculator.callback.onSizeCalculated(total);
        }
    }
}
