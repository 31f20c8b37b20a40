package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * Type 107: the interstitial that OceanInterstitialRender shows as a TTInteractionAd.
 */
public final class TtRewardVideoLoader extends TtBaseLoader {
    /**
     * Held from load until release; the same object is the AdData payload.
     */
    TTInteractionAd interactionAd;

    public TtRewardVideoLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        this.loadState = 1;
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(this.config.width, this.config.height)
                .build();
        this.adNative.loadInteractionAd(slot, new TTAdNative.InteractionAdListener() {
            @Override
            public final void onError(int code, String msg) {
                failLoad(code, msg);
            }

            @Override
            public final void onInteractionAdLoad(TTInteractionAd ad) {
                // Ignored unless the request is still in flight. Moving to 2 at once means a
                // repeated callback cannot report a second load.
                if (loadState != 1) {
                    return;
                }
                loadState = 2;
                interactionAd = ad;
                // The listener is set before onLoaded, so a show started from that callback
                // already reports its events.
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        adListener.onClicked();
                    }

                    @Override
                    public void onAdShow() {
                        // onShown is passed on once per loader.
                        if (!shown) {
                            shown = true;
                            adListener.onShown();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        adListener.onClosed();
                    }
                });
                AdData data = new AdData();
                // Consumers read 107 to cast the payload back to TTInteractionAd.
                data.type = 107;
                data.adId = codeId;
                data.payload = ad;
                adData = data;
                adListener.onLoaded(data);
            }
        });
    }

    @Override
    public final void release() {
        super.release();
        // The ad reference is dropped after the base release.
        interactionAd = null;
    }
}
