/*
 * Forwards show, click and close events of a full-screen video ad to the adListener of the
 * TtNativeLoader it was built with, and drops them when that listener is null.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

final class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final TtNativeLoader loader;

    FullScreenInteractionListener(TtNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdShow() {
        // Duplicate show callbacks are dropped, so onShown reaches the listener once while
        // loader.shown stays true.
        if (this.loader.shown) {
            return;
        }
        this.loader.shown = true;
        if (this.loader.adListener != null) {
            this.loader.adListener.onShown();
        }
    }

    @Override
    public final void onAdVideoBarClick() {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClicked();
        }
    }

    @Override
    public final void onAdClose() {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClosed();
        }
    }

    /**
     * Completion and skip report nothing; the listener learns that the ad ended only through
     * onAdClose.
     */
    @Override
    public final void onVideoComplete() {
    }

    @Override
    public final void onSkippedVideo() {
    }
}
