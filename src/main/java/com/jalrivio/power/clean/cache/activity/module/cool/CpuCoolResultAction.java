package com.jalrivio.power.clean.cache.activity.module.cool;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

/**
 * Runs after the success title: the popup ad first, then an interstitial with action 1, and the
 * result straight away when neither shows.
 */
final class CpuCoolResultAction implements Task {
    private final CPUCoolActivity activity;

    CpuCoolResultAction(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        final CPUCoolActivity act = activity;
        boolean shown = act.mResultPopupAdView.showAd(new ShowResultCallback(act));
        // The pending action is tried only when the popup did not show; the result waits for the
        // success view only when neither took over.
        if (!shown && !act.requestPendingAction(1)) {
            act.mCleanSuccessView.runOnFinish(act::playResultAnimation);
        }
        // Reported only when the popup ad was chosen in onCreate, with whether it showed.
        if (act.adShown) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }
    }
}
