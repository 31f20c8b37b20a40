package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.view.InterstitialNativeAdLayout;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Tencent ads in the native interstitial layout (InterstitialNativeAdLayout).
 */
public final class NativeInterstitialRender extends LayoutRender {
    @Override
    View fill(Context context, NativeUnifiedADData nativeAd, List<View> clickable) {
        InterstitialNativeAdLayout layout = new InterstitialNativeAdLayout(context);
        // With no native ad the layout is still built, unfilled.
        if (nativeAd != null) {
            text(layout.titleView, nativeAd.getTitle());
            text(layout.descView, nativeAd.getDesc());
            icon(layout.iconView, nativeAd.getIconUrl());
        }
        // The background view makes the whole interstitial a click target; null views are skipped.
        clickable(clickable, layout.titleView, layout.descView, layout.actionButton, layout.backgroundView);
        return layout;
    }
}
