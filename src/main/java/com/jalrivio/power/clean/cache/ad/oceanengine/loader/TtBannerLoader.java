package com.jalrivio.power.clean.cache.ad.oceanengine.loader;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jalrivio.power.clean.cache.common.ad.data.AdViewConfig;

/**
 * Type 101: a banner express ad, whose rendered view is the ad's payload.
 */
public final class TtBannerLoader extends TtExpressLoader {
    public TtBannerLoader(Context context, String adId, AdViewConfig config) {
        super(context, adId, config, 101);
    }

    /**
     * Only the request differs from the other express loaders; this type asks for a banner.
     */
    @Override
    void request(AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
        this.adNative.loadBannerExpressAd(slot, listener);
    }
}
