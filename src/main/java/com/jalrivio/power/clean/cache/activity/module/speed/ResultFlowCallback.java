/*
 * Task run when the success animation finishes. It first tries the result popup ad, whose own
 * callback later shows the result. If that ad is not shown it tries an interstitial through
 * deferAction, and failing that it shows the result directly.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class ResultFlowCallback implements Task {

    private final SpeedActivity activity;

    @Override
    public final void execute() {
        SpeedActivity activity = this.activity;
        boolean shown = activity.mResultPopupAdView.showAd(new ResultShowCallback(activity));
        // The && means deferAction is tried only when the popup ad did not show; if it defers,
        // pendingAction 1 replays the result later.
        if (!shown && !activity.deferAction(1)) {
            activity.mCleanSuccessView.playAnimationThen(() -> activity.showResultView());
        }
        // Reports only when onCreate chose to show the finish popup ad.
        if (activity.showingAd) {
            SpaceAdStats.reportSpaceAd(2, shown);
        }
    }

    ResultFlowCallback(SpeedActivity activity) {
        this.activity = activity;
    }
}
