/*
 * Posted from onCreate with a 1000 ms delay, it sets backEnabled so that onBackPressed starts
 * acting on presses.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

final class EnableBackRunnable implements Runnable {
    private final BatterySaveActivity activity;

    @Override
    public void run() {
        activity.backEnabled = true;
    }

    EnableBackRunnable(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
