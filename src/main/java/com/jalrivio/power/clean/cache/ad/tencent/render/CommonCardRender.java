package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.view.CommonNativeAdLayout;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Tencent ads in the card layout (CommonNativeAdLayout).
 */
public final class CommonCardRender extends LayoutRender {
    @Override
    View fill(Context context, NativeUnifiedADData nativeAd, List<View> clickable) {
        CommonNativeAdLayout layout = new CommonNativeAdLayout(context);
        // With no native ad the layout is still built, left unfilled, and its views still count as
        // clickable.
        if (nativeAd != null) {
            text(layout.titleView, nativeAd.getTitle());
            text(layout.descView, nativeAd.getDesc());
            icon(layout.iconView, nativeAd.getIconUrl());
        }
        // clickable skips null views. The background view makes the whole card a click target.
        clickable(clickable, layout.titleView, layout.descView, layout.actionButton, layout.backgroundView);
        return layout;
    }
}
