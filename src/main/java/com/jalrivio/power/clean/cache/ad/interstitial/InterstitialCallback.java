/*
 * Receives an AdData and hands it to a NewsAdManager.AdSlot, setting the slot's data before
 * notifyLoaded so anything reacting to the notification already sees it.
 */
package com.jalrivio.power.clean.cache.ad.interstitial;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

/**
 * Get data callback
 */
final class InterstitialCallback implements ValueCallback<AdData> {

    private final NewsAdManager.AdSlot target;

    InterstitialCallback(NewsAdManager.AdSlot target) {
        this.target = target;
    }

    @Override
    public final void onResult(AdData data) {
        target.data = data;
        target.notifyLoaded();
    }
}
