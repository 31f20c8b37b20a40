/*
 * Task that checks whether the shared interstitial ad manager already holds a loaded ad, then
 * reports the answer both to the callback and to SpaceAdStats under slot 5.
 */
package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class AdReadyCheck implements Task {
    private final AdPopupScheduler handler;
    private final ValueCallback callback;

    AdReadyCheck(AdPopupScheduler handler, ValueCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        AdPopupScheduler scheduler = this.handler;
        ValueCallback adCallback = this.callback;

        InterstitialAdManager adManager = InterstitialAdManager.getInterstitialInstance();
        // With an ad ready, message 2 is queued on the scheduler with a 1000 ms delay before the
        // callback hears true. Otherwise only false is reported and nothing is queued.
        if (adManager.adLoader.hasAd()) {
            scheduler.sendDelayedMessage(2, 1000L);
            adCallback.onResult(true);
            SpaceAdStats.reportSpaceAd(5, true);
            return;
        }
        adCallback.onResult(false);
        SpaceAdStats.reportSpaceAd(5, false);
    }
}
