/*
 * When run, calls showCleanSuccess(false) on the activity given at construction and keeps no other
 * state.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

final class ResultDelayRunnable implements Runnable {
    private final com.jalrivio.power.clean.cache.activity.module.cache.CleanCacheActivity activity;

    ResultDelayRunnable(CleanCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showCleanSuccess(false);
    }
}
