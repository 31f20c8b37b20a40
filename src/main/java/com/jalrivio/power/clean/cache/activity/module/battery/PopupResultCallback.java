/*
 * Runs once the success view has shown, and picks what comes before the result: the popup ad view
 * first, otherwise an interstitial with action 1, otherwise hiding the success view at once.
 */
package com.jalrivio.power.clean.cache.activity.module.battery;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class PopupResultCallback implements Task {
    private final BatterySaveActivity activity;

    @Override
    public void execute() {
        final BatterySaveActivity act = activity;
        boolean shown = act.mResultPopupAdView.showAd(new ShowResultCallback(act));
        if (!shown) {
            if (!act.tryShowAd(1)) {
                act.mCleanSuccessView.hide(act::animateResultIn);
            }
        }
        // Reports stats only when onCreate chose to show the finish popup, recording whether the
        // popup ad actually displayed.
        if (act.adShown) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }

    }

    PopupResultCallback(BatterySaveActivity activity) {
        this.activity = activity;
    }
}
