/*
 * Forwards click, show, skip and time-over events of a splash ad to the adListener of the
 * TtDrawLoader it was built with. Skip and time-over both become onClosed, so the listener sees
 * the same close event whichever way the ad ends.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

final class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

    final TtDrawLoader loader;

    SplashInteractionListener(TtDrawLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClicked();
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        // The loader's shown flag keeps onShown to a single call even if the SDK reports the show
        // more than once.
        if (this.loader.shown) {
            return;
        }
        this.loader.shown = true;
        if (this.loader.adListener != null) {
            this.loader.adListener.onShown();
        }
    }

    @Override
    public final void onAdSkip() {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClosed();
        }
    }

    @Override
    public final void onAdTimeOver() {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClosed();
        }
    }
}
