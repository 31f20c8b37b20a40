/*
 * Loads a single splash ad through the SDK and reports the outcome once to adListener. load() sets
 * loadState to 1 and starts the request. The first of onError, onTimeout or onSplashAdLoad that
 * arrives while the state is still 1 sets it to 2 or 3 and calls onLoaded or onLoadFailed; later
 * callbacks are ignored. On success the ad is kept in splashAd, wrapped in an AdData stored in
 * adData, and given a SplashInteractionListener that forwards its show, click and close events.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * 【功能】TtAD开屏加载器
 */
public final class TtDrawLoader extends TtBaseLoader {

    /**
     * Set only on a successful load; release() clears it.
     */
    TTSplashAd splashAd;

    public TtDrawLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        // 状态: 1 加载中, 2 已加载, 3 失败
        this.loadState = 1;
        // The accepted image size is fixed at 1080 by 1920 here instead of coming from config, and
        // one ad is requested.
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The third argument, 30000, is the load timeout handed to the SDK; when it runs out,
        // onTimeout is called instead of onError.
        this.adNative.loadSplashAd(slot, new TTAdNative.SplashAdListener() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(msg);
                // Drops errors that arrive after a result was already reported, so adListener gets
                // one outcome per load().
                if (TtDrawLoader.this.loadState != 1) {
                    return;
                }
                TtDrawLoader.this.loadState = 3;
                if (TtDrawLoader.this.adListener != null) {
                    TtDrawLoader.this.adListener.onLoadFailed(TtDrawLoader.this.codeId, code, msg);
                }
            }

            @Override
            public final void onTimeout() {
                if (TtDrawLoader.this.loadState != 1) {
                    return;
                }
                TtDrawLoader.this.loadState = 3;
                if (TtDrawLoader.this.adListener != null) {
                    // The timeout callback carries no code or message, so the fixed code
                    // 1000000002 and a null message are reported.
                    TtDrawLoader.this.adListener.onLoadFailed(TtDrawLoader.this.codeId, 1000000002, null);
                }
            }

            @Override
            public final void onSplashAdLoad(TTSplashAd ad) {
                if (TtDrawLoader.this.loadState != 1) {
                    return;
                }

                // A null ad counts as a failure, reported with code 1000000001, rather than as a
                // success.
                if (ad == null) {
                    TtDrawLoader.this.loadState = 3;
                    if (TtDrawLoader.this.adListener != null) {
                        TtDrawLoader.this.adListener.onLoadFailed(TtDrawLoader.this.codeId, 1000000001, null);
                    }
                    return;
                }

                TtDrawLoader.this.loadState = 2;
                TtDrawLoader.this.splashAd = ad;
                // Routes this ad's show, click, skip and time-over events through this loader's
                // adListener and shown flag.
                ad.setSplashInteractionListener(new SplashInteractionListener(TtDrawLoader.this));
                // The base class downloadListener is attached only when the interaction type is 4;
                // other ads get none.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(TtDrawLoader.this.downloadListener);
                }

                AdData data = new AdData();
                // 104 marks this loader's results; the other loaders here use 102, 103, 105 and
                // 106.
                data.type = 104;
                data.adId = TtDrawLoader.this.codeId;
                data.payload = TtDrawLoader.this.splashAd;
                TtDrawLoader.this.adData = data;
                if (TtDrawLoader.this.adListener != null) {
                    TtDrawLoader.this.adListener.onLoaded(data);
                }
            }
        }, 30000);
    }

    @Override
    public final void release() {
        // Base cleanup runs first, then the splash reference is dropped.
        super.release();
        this.splashAd = null;
    }
}
