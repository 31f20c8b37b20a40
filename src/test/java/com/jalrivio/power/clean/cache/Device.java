package com.jalrivio.power.clean.cache;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What a phone reports and Robolectric leaves at zero: 4 GB of memory, 1.5 GB of it free.
 */
final class Device {
    /** The screen the layouts are made for: a 360x640dp phone. */
    static final String PHONE = "w360dp-h640dp-xhdpi";

    /** A job's control is shown whole on the screen. */
    static void assertOnScreen(android.view.View view) {
        // The view must be shown, non-empty and wholly inside the display in pixels; a view partly
        // off-screen fails.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        org.junit.Assert.assertTrue(view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
    }

    static void setUp() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // The L suffix matters, because 4 << 30 in int arithmetic wraps to 0. 4,294,967,296 minus
        // 1,610,612,736 leaves 2.5 GB used, which is 62.5%.
        memory.totalMem = 4L << 30;
        memory.availMem = 3L << 29;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(manager).setMemoryInfo(memory);
    }
}
