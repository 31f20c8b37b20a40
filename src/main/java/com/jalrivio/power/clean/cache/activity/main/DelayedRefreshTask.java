package com.jalrivio.power.clean.cache.activity.main;

/**
 * One-shot runnable that runs the permission flow on MainActivity after a delay.
 */
final class DelayedRefreshTask implements Runnable {

    private final MainActivity activity;

    DelayedRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Passes true. The permission result path in MainPermissionCallback passes false.
        activity.runPermissionFlow(true);
    }
}
