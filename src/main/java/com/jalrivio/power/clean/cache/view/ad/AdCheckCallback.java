/*
 * Runs when a placement load finishes: if the view's placement holds an ad, it asks the view to
 * show the loaded ad, then reports whether that succeeded to the callback, which receives false
 * when no ad is held.
 */
package com.jalrivio.power.clean.cache.view.ad;

import com.jalrivio.power.clean.cache.ad.interstitial.AdPlacementManager;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;

public final class AdCheckCallback implements Task {

    /**
     * The view.
     */
    private final CommonShortCardAdView view;

    /**
     * The callback.
     */
    private final ValueCallback callback;


    @Override
    public void execute() {
        CommonShortCardAdView v = view;
        ValueCallback c = callback;

        boolean hasAd = false;
        if (AdPlacementManager.forType(v.adListener).hasAd()) {
            hasAd = v.showAd(AdPlacementManager.forType(v.adListener).getLoadedAd());
        }

        // A null callback is allowed, and the show attempt still happens.
        if (c != null) {
            c.onResult(hasAd);
        }
    }

    public AdCheckCallback(CommonShortCardAdView view, ValueCallback callback) {
        this.view = view;
        this.callback = callback;
    }
}
