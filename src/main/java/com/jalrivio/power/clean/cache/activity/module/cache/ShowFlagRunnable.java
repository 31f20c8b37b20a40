package com.jalrivio.power.clean.cache.activity.module.cache;

/**
 * When run, it sets canFinish so the activity may show its result.
 */
final class ShowFlagRunnable implements Runnable {
    private final com.jalrivio.power.clean.cache.activity.module.cache.CleanCacheActivity activity;

    ShowFlagRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.canFinish = true;
    }
}
