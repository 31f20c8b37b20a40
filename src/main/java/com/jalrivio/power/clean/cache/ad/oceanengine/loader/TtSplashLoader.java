/*
 * Loads one native ad of native type 2 through the SDK, sized by the config's width and height,
 * and reports the outcome once to adListener. load() sets loadState to 1. The first onError or
 * onNativeAdLoad that arrives in that state moves it to 3 or 2 and calls onLoadFailed or onLoaded;
 * later callbacks are dropped. The first ad in the list is kept in nativeAd, given the base
 * download listener when its interaction type is 4, and wrapped in an AdData of type 105.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

import java.util.List;

/**
 * 【功能】TtAD原生广告加载器
 */
public final class TtSplashLoader extends TtBaseLoader {

    TTNativeAd nativeAd;

    public TtSplashLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        // 状态: 1 加载中, 2 已加载, 3 失败
        this.loadState = 1;
        // Asks for one ad of native type 2 at the image size given by config.width and
        // config.height.
        AdSlot slot = new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(this.config.width, this.config.height)
                .setNativeAdType(2)
                .build();

        this.adNative.loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(msg);
                // Ignored unless still loading, so only the first result of a load() reaches
                // adListener.
                if (TtSplashLoader.this.loadState != 1) {
                    return;
                }
                TtSplashLoader.this.loadState = 3;
                if (TtSplashLoader.this.adListener != null) {
                    TtSplashLoader.this.adListener.onLoadFailed(TtSplashLoader.this.codeId, code, msg);
                }
            }

            @Override
            public final void onNativeAdLoad(List<TTNativeAd> list) {
                if (TtSplashLoader.this.loadState != 1) {
                    return;
                }
                // A null or empty list fails the load with code 1000000001 and a null message.
                if (list == null || list.isEmpty()) {
                    TtSplashLoader.this.loadState = 3;
                    if (TtSplashLoader.this.adListener != null) {
                        TtSplashLoader.this.adListener.onLoadFailed(TtSplashLoader.this.codeId, 1000000001, null);
                    }
                    return;
                }
                TtSplashLoader.this.loadState = 2;
                // Only the first ad is kept; any extra ads in the list are ignored.
                TtSplashLoader.this.nativeAd = list.get(0);
                if (nativeAd.getInteractionType() == 4) {
                    nativeAd.setDownloadListener(TtSplashLoader.this.downloadListener);
                }

                AdData data = new AdData();
                // 105 marks native ad results from this loader; the payload is the SDK native ad,
                // also kept in nativeAd.
                data.type = 105;
                data.adId = TtSplashLoader.this.codeId;
                data.payload = TtSplashLoader.this.nativeAd;
                TtSplashLoader.this.adData = data;
                if (TtSplashLoader.this.adListener != null) {
                    TtSplashLoader.this.adListener.onLoaded(data);
                }
            }
        });
    }

    @Override
    public final void release() {
        // Base cleanup runs first, then the native ad reference is dropped.
        super.release();
        this.nativeAd = null;
    }
}
