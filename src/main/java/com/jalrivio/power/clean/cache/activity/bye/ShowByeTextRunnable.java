/*
 * Runnable that makes ByeActivity's text view visible; ByeActivity posts it 500 ms after the exit
 * ad closes.
 */
package com.jalrivio.power.clean.cache.activity.bye;

import android.view.View;

final class ShowByeTextRunnable implements Runnable {
    private final ByeActivity activity;

    @Override
    public final void run() {
        activity.mTvBye.setVisibility(View.VISIBLE);
    }

    ShowByeTextRunnable(ByeActivity activity) {
        this.activity = activity;
    }
}
