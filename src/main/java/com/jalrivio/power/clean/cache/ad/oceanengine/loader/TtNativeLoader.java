/*
 * Loads one full-screen video ad in orientation 1 and reports the outcome once to adListener.
 * load() sets loadState to 1. The first onError or onFullScreenVideoAdLoad that arrives in that
 * state sets it to 3 or 2; later callbacks are ignored. A returned ad is stored, given a
 * FullScreenInteractionListener for show, click and close events, and wrapped in an AdData of type
 * 103. The cached callback does nothing, so onLoaded fires when the ad object arrives, not when
 * its video is cached.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * 【功能】TtAD全屏视频加载器
 */
public final class TtNativeLoader extends TtBaseLoader {

    TTFullScreenVideoAd fullScreenVideoAd;

    public TtNativeLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        // 状态: 1 加载中, 2 已加载, 3 失败
        this.loadState = 1;
        // The express view size comes from config.alpha and config.scale; unlike the other
        // loaders, no ad count is set.
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(this.config.alpha, this.config.scale)
                .setOrientation(1)
                .build();

        this.adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(msg);
                // Drops errors that arrive after a result was already reported.
                if (TtNativeLoader.this.loadState != 1) {
                    return;
                }
                TtNativeLoader.this.loadState = 3;
                if (TtNativeLoader.this.adListener != null) {
                    TtNativeLoader.this.adListener.onLoadFailed(TtNativeLoader.this.codeId, code, msg);
                }
            }

            @Override
            public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (TtNativeLoader.this.loadState != 1) {
                    return;
                }

                // A null ad fails the load with code 1000000001 and a null message.
                if (ad == null) {
                    TtNativeLoader.this.loadState = 3;
                    if (TtNativeLoader.this.adListener != null) {
                        TtNativeLoader.this.adListener.onLoadFailed(TtNativeLoader.this.codeId, 1000000001, null);
                    }
                    return;
                }

                TtNativeLoader.this.loadState = 2;
                TtNativeLoader.this.fullScreenVideoAd = ad;
                // Routes this ad's show, click and close events back through this loader's
                // adListener and shown flag.
                ad.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(TtNativeLoader.this));
                // The base class downloadListener is attached only when the interaction type is 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(TtNativeLoader.this.downloadListener);
                }

                AdData data = new AdData();
                // 103 marks full-screen video results; the payload is the SDK ad object, which is
                // also kept in fullScreenVideoAd.
                data.type = 103;
                data.adId = TtNativeLoader.this.codeId;
                data.payload = TtNativeLoader.this.fullScreenVideoAd;
                TtNativeLoader.this.adData = data;
                if (TtNativeLoader.this.adListener != null) {
                    TtNativeLoader.this.adListener.onLoaded(data);
                }
            }

            // Cache completion changes no state and reports nothing.
            @Override
            public final void onFullScreenVideoCached() {
            }
        });
    }

    @Override
    public final void release() {
        super.release();
        this.fullScreenVideoAd = null;
    }
}
