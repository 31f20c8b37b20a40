package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

/**
 * Tries the result popup ad, then an interstitial, otherwise shows the result view.
 */
final class SpeedDeepAdCloseListener implements Task {

    private final SpeedDeepActivity activity;

    SpeedDeepAdCloseListener(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        SpeedDeepActivity act = activity;
        boolean shown = act.mResultPopupAdView.showAd(
                new SpeedDeepCleanSuccessListener(act));
        // The interstitial is tried only when the popup ad was not shown, and the result view is
        // shown directly only when neither ad appeared; otherwise the ad's own close path shows
        // it.
        if (!shown && !act.setPendingIfAllowed(1)) {
            act.mCleanSuccessView.showWithCallback(act::showResultView);
        }
        // Reported only when the activity flagged an ad earlier; shown records whether the popup
        // succeeded.
        if (act.adShown) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }
    }
}
