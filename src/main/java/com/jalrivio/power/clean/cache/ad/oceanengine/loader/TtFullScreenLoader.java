/*
 * Loads one feed ad through the SDK, sized by the config's width and height, and reports the
 * result once to adListener. load() sets loadState to 1. The first onError or onFeedAdLoad that
 * arrives in that state sets it to 3 or 2 and calls onLoadFailed or onLoaded; later callbacks
 * return early. A successful ad is kept in feedAd and wrapped in an AdData of type 102. No
 * interaction listener is attached here, only a download listener for ads of interaction type 4.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

import java.util.List;

/**
 * 【功能】TtAD信息流加载器
 */
public final class TtFullScreenLoader extends TtBaseLoader {

    TTFeedAd feedAd;

    public TtFullScreenLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config);
    }

    @Override
    public final void load() {
        // 状态: 1 加载中, 2 已加载, 3 失败
        this.loadState = 1;
        // One ad is requested, and the accepted image size comes straight from config.width and
        // config.height.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(this.config.width, this.config.height)
                .build();

        this.adNative.loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public final void onError(int code, String msg) {
                new StringBuilder("onError, code = ").append(code).append(", msg = ").append(msg);
                // Drops errors that arrive after a result was already reported, so each load()
                // yields one outcome.
                if (TtFullScreenLoader.this.loadState != 1) {
                    return;
                }
                TtFullScreenLoader.this.loadState = 3;
                if (TtFullScreenLoader.this.adListener != null) {
                    TtFullScreenLoader.this.adListener.onLoadFailed(TtFullScreenLoader.this.codeId, code, msg);
                }
            }

            @Override
            public final void onFeedAdLoad(List<TTFeedAd> list) {
                if (TtFullScreenLoader.this.loadState != 1) {
                    return;
                }
                // A null or empty list fails the load with code 1000000001 and a null message,
                // since there is no ad to keep.
                if (list == null || list.isEmpty()) {
                    TtFullScreenLoader.this.loadState = 3;
                    if (TtFullScreenLoader.this.adListener != null) {
                        TtFullScreenLoader.this.adListener.onLoadFailed(TtFullScreenLoader.this.codeId, 1000000001, null);
                    }
                    return;
                }
                TtFullScreenLoader.this.loadState = 2;
                // Only the first ad is used; setAdCount(1) asks for one, and any extra ads are
                // ignored.
                TtFullScreenLoader.this.feedAd = list.get(0);
                // The base class downloadListener is attached only when the interaction type is 4.
                if (feedAd.getInteractionType() == 4) {
                    feedAd.setDownloadListener(TtFullScreenLoader.this.downloadListener);
                }

                AdData data = new AdData();
                // 102 marks feed results from this loader; the payload is the SDK feed ad object,
                // also reachable through adData.
                data.type = 102;
                data.adId = TtFullScreenLoader.this.codeId;
                data.payload = TtFullScreenLoader.this.feedAd;
                TtFullScreenLoader.this.adData = data;
                if (TtFullScreenLoader.this.adListener != null) {
                    TtFullScreenLoader.this.adListener.onLoaded(data);
                }
            }
        });
    }

    @Override
    public final void release() {
        super.release();
        this.feedAd = null;
    }
}
