package com.jalrivio.power.clean.cache.activity.module.speeddeep;

/**
 * Marks the activity as ready to finish.
 */
final class SpeedDeepReadyRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    SpeedDeepReadyRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only sets the flag; nothing here finishes the activity.
        activity.canFinish = true;
    }
}
