/*
 * Holds a ratio and first and last snapshots. Each snapshot records a battery level as count and
 * the time it was created in whole Unix seconds.
 */
package com.jalrivio.power.clean.cache.model;

import com.jalrivio.power.clean.cache.common.util.ClassTag;

public final class CacheStats {
    public float ratio = 1.8f;

    private ClassTag logger = ClassTag.forClass(getClass());

    public CacheSnapshot firstSnapshot;
    public CacheSnapshot lastSnapshot;

    /**
     * This is a non-static inner class, so creating one needs an enclosing instance: stats.new
     * CacheSnapshot(battery).
     */
    public final class CacheSnapshot {
        public int count;
        public long timestamp;

        public CacheSnapshot(BatteryStatus battery) {
            count = battery.level;
            // Integer division of milliseconds by 1000 truncates the value to seconds.
            timestamp = System.currentTimeMillis() / 1000;
        }
    }

}
