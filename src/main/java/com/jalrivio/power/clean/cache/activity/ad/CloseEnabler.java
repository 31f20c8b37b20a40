/*
 * Runnable that, when run, sets the given NativeAdActivity's closeEnabled flag so that back
 * presses start closing it.
 */
package com.jalrivio.power.clean.cache.activity.ad;

final class CloseEnabler implements Runnable {

    private final NativeAdActivity mActivity;

    @Override
    public final void run() {
        mActivity.closeEnabled = true;
    }

    CloseEnabler(final NativeAdActivity activity) {
        mActivity = activity;
    }
}
