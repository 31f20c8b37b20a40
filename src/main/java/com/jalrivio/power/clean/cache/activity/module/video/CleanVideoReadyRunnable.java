package com.jalrivio.power.clean.cache.activity.module.video;

/**
 * Marks the result as ready so the back press is handled.
 */
final class CleanVideoReadyRunnable implements Runnable {

    private final CleanVideoActivity activity;

    CleanVideoReadyRunnable(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultReady = true;
    }
}
