/*
 * Reads device memory in bytes from ActivityManager: total RAM, and used RAM as total minus what
 * is currently available.
 */
package com.jalrivio.power.clean.cache.common.util;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryUtils {

    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        return (memoryInfo.totalMem);
    }

    public static long getUsedMemory(Context context) {
        long total = getTotalMemory(context);

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // The two values come from separate snapshots; for example, a total of 4,000,000,000 with
        // 1,500,000,000 available gives 2,500,000,000.
        return total - memoryInfo.availMem;
    }

}
