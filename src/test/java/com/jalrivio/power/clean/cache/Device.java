package com.jalrivio.power.clean.cache;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What a phone reports and Robolectric leaves at zero: 4 GB of memory, 1.5 GB of it free.
 */
final class Device {
    static void setUp() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(manager).setMemoryInfo(memory);
    }
}
