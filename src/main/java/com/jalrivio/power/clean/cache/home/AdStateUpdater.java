/*
 * A task that checks the interstitial ad after a load attempt. If an ad is ready, it asks the
 * scheduler to pop it immediately (message 1, zero delay, which also stamps the last pop time) and
 * reports true. Otherwise it reports false. Both outcomes are recorded through SpaceAdStats slot
 * 5.
 */
package com.jalrivio.power.clean.cache.home;

import com.jalrivio.power.clean.cache.ad.interstitial.InterstitialAdManager;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

/**
 * 检查空间广告加载状态
 */
public final class AdStateUpdater implements Task {
    private final AdPopupScheduler adScheduler;
    private final ValueCallback callback;

    public AdStateUpdater(AdPopupScheduler scheduler, ValueCallback callback) {
        this.adScheduler = scheduler;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        AdPopupScheduler s = adScheduler;
        ValueCallback cb = callback;
        if (InterstitialAdManager.getInterstitialInstance().adLoader.hasAd()) {
            s.sendDelayedMessage(1, 0);
            cb.onResult(true);
            SpaceAdStats.reportSpaceAd(5, true);
        } else {
            cb.onResult(false);
            SpaceAdStats.reportSpaceAd(5, false);
        }
    }
}
