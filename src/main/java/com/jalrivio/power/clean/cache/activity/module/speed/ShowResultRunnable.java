/*
 * Posted from onCreate when a clean was recent; it skips the animation and shows the result with
 * the fixed title.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

final class ShowResultRunnable implements Runnable {

    private final SpeedActivity activity;

    @Override
    public final void run() {
        activity.showCleanResult(false);
    }

    ShowResultRunnable(SpeedActivity activity) {
        this.activity = activity;
    }
}
