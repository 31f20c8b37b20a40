/*
 * Loads one interaction express ad and renders it, so the load outcome is settled in two stages.
 * load() sets loadState to 1. An SDK error or an empty list ends the load here with state 3. A
 * returned ad is stored in expressAd, wired to an ExpressInteractionListener and rendered, and the
 * state stays at 1. That listener's render callback then sets state 2 or 3 and reports to
 * adListener.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

import java.util.List;

/**
 * 【功能】TtAD插屏加载器
 */
public final class TtInterstitialLoader extends TtBaseLoader {

    TTNativeExpressAd expressAd;

    public TtInterstitialLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        // 状态: 1 加载中, 2 已加载, 3 失败
        this.loadState = 1;
        // The accepted width comes from config.alpha, and the height is passed as 0.
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(this.config.alpha, 0.0F)
                .build();

        this.adNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(msg);
                // Ignored unless still loading, so an error after a render result cannot report a
                // second outcome.
                if (TtInterstitialLoader.this.loadState != 1) {
                    return;
                }
                TtInterstitialLoader.this.loadState = 3;
                if (TtInterstitialLoader.this.adListener != null) {
                    TtInterstitialLoader.this.adListener.onLoadFailed(TtInterstitialLoader.this.codeId, code, msg);
                }
            }

            @Override
            public final void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (TtInterstitialLoader.this.loadState != 1) {
                    return;
                }
                // A null or empty list fails right away with code 1000000001, and nothing is
                // rendered.
                if (list == null || list.isEmpty()) {
                    TtInterstitialLoader.this.loadState = 3;
                    if (TtInterstitialLoader.this.adListener != null) {
                        TtInterstitialLoader.this.adListener.onLoadFailed(TtInterstitialLoader.this.codeId, 1000000001, null);
                    }
                    return;
                }

                // 加载结果在渲染回调中上报
                TtInterstitialLoader.this.expressAd = list.get(0);
                // The listener must be set before render(), because the render success or failure
                // that finishes the load is delivered through it.
                expressAd.setExpressInteractionListener(new ExpressInteractionListener(TtInterstitialLoader.this));
                // The base class downloadListener is attached only when the interaction type is 4.
                if (expressAd.getInteractionType() == 4) {
                    expressAd.setDownloadListener(TtInterstitialLoader.this.downloadListener);
                }
                TtInterstitialLoader.this.expressAd.render();
            }
        });
    }

    @Override
    public final void release() {
        super.release();
        // The null check lets release() run when no ad was loaded or when it is called twice; the
        // SDK ad is destroyed before the reference is cleared.
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
    }
}
