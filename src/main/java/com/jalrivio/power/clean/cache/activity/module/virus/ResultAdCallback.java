/*
 * Decides what follows a clean. The popup ad is shown first, with a CleanSuccessCallback handed to
 * it. If that fails, another ad action is requested. Only when both fail does the success
 * animation run directly.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class ResultAdCallback implements Task {
    private final CleanVirusActivity activity;

    @Override
    public final void execute() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        boolean showAfterLoaded = cleanVirusActivity.mResultPopupAdView.showAd(new CleanSuccessCallback(cleanVirusActivity));
        if (!showAfterLoaded) {
            if (!cleanVirusActivity.requestAdAction(1)) {
                cleanVirusActivity.cleanSuccessView.startSuccessAnimation(() -> cleanVirusActivity.slideInResultView());
            }
        }
        // The report is sent only when the activity's popupAdShown is set, and it carries whether
        // showAd succeeded on this call.
        if (cleanVirusActivity.popupAdShown) {
            SpaceAdStats.reportSpaceAd(11, showAfterLoaded);
        }
    }

    ResultAdCallback(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
