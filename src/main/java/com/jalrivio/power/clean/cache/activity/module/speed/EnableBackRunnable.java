/*
 * Runnable that sets SpeedActivity.backEnabled; onCreate posts it one second after creation, and
 * only then does onBackPressed stop ignoring back presses.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

final class EnableBackRunnable implements Runnable {

    private final SpeedActivity activity;

    @Override
    public final void run() {
        activity.backEnabled = true;
    }

    EnableBackRunnable(SpeedActivity activity) {
        this.activity = activity;
    }
}
