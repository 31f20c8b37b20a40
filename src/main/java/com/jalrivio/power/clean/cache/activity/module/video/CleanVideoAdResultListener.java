package com.jalrivio.power.clean.cache.activity.module.video;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class CleanVideoAdResultListener implements Task {

    private final CleanVideoActivity activity;

    CleanVideoAdResultListener(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        CleanVideoActivity act = activity;
        boolean shown = act.mResultPopupAdView.showAd(
                new CleanVideoSuccessListener(act));
        // The result animation plays directly only when neither the popup ad nor an interstitial
        // showed; with an interstitial it runs later via pending action 1.
        if (!shown && !act.showInterstitialAd(1)) {
            act.mCleanSuccessView.showWithCallback(act::playResultAnimation);
        }
        // Reported only when the popup ad was opened in onCreate.
        if (act.adShownOnCreate) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }
    }
}
