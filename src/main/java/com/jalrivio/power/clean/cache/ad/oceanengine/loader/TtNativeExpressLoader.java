package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * Type 102: a native express (feed) ad, whose rendered view is the ad's payload.
 */
public final class TtNativeExpressLoader extends TtExpressLoader {
    public TtNativeExpressLoader(Context context, String adId, AdViewConfig config) {
        // 102 becomes the AdData.type of every ad this loader reports.
        super(context, adId, config, 102);
    }

    @Override
    void request(AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
        // The slot from TtExpressLoader.load, with its accepted express size, goes to the SDK's
        // native express call.
        this.adNative.loadNativeExpressAd(slot, listener);
    }
}
