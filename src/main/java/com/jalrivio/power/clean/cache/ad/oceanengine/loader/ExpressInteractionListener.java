/*
 * Relays interaction and render callbacks from an express ad to the adListener of the
 * TtInterstitialLoader passed in. The render callbacks finish that loader's load: it leaves
 * loadState at 1 after fetching the ad, and only onRenderSuccess or onRenderFail moves it to 2 or
 * 3 and calls onLoaded or onLoadFailed. Every callback checks adListener for null, so events that
 * arrive with no listener set are dropped.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;

final class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    final TtInterstitialLoader loader;

    ExpressInteractionListener(TtInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdDismiss() {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClosed();
        }
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (this.loader.adListener != null) {
            this.loader.adListener.onClicked();
        }
    }

    @Override
    public final void onAdShow(View view, int type) {
        // onShown is reported only on the first show; later show callbacks return early while
        // loader.shown is true.
        if (this.loader.shown) {
            return;
        }
        this.loader.shown = true;
        if (this.loader.adListener != null) {
            this.loader.adListener.onShown();
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // Only a render result that arrives while loading counts; once state is 2 or 3, further
        // render callbacks are ignored.
        if (this.loader.loadState != 1) {
            return;
        }

        this.loader.loadState = 3;
        if (this.loader.adListener != null) {
            this.loader.adListener.onLoadFailed(this.loader.codeId, code, msg);
        }
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
        if (this.loader.loadState != 1) {
            return;
        }

        this.loader.loadState = 2;
        AdData data = new AdData();
        // 106 sets this AdData apart from the other loaders here, which use 102 to 105; the
        // payload is the rendered express ad itself.
        data.type = 106;
        data.adId = this.loader.codeId;
        data.payload = this.loader.expressAd;
        this.loader.adData = data;

        if (this.loader.adListener != null) {
            this.loader.adListener.onLoaded(data);
        }
    }
}
