/*
 * Handles a tap on the clean-now control of a TopCleanView. It always records the
 * home_click_clean_now analytics event first, then calls the view's scanClickListener only if one
 * is set, so the tap is counted even when no listener exists.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.view.View;

import com.jalrivio.power.clean.cache.analytics.Analytics;

final class CleanClickListener implements View.OnClickListener {
    private final TopCleanView cleanView;

    @Override
    public final void onClick(View v) {
        TopCleanView cleanView = this.cleanView;

        // Track the event "home_click_clean_now"
        Analytics.trackEvent2(cleanView.getContext(), "home_click_clean_now");

        // If the scanClickListener is not null, call it
        if (cleanView.scanClickListener != null) {
            cleanView.scanClickListener.onScanClick();
        }
    }

    CleanClickListener(TopCleanView view) {
        cleanView = view;
    }
}
