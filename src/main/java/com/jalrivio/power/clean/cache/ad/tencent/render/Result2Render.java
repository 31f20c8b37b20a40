package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.view.Result2NativeAdLayout;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Tencent ads in the second result layout (Result2NativeAdLayout).
 */
public final class Result2Render extends LayoutRender {
    @Override
    View fill(Context context, NativeUnifiedADData nativeAd, List<View> clickable) {
        Result2NativeAdLayout layout = new Result2NativeAdLayout(context);
        if (nativeAd != null) {
            // Only the description is filled; the title and icon are not set from the ad.
            text(layout.descView, nativeAd.getDesc());
        }
        // The background view makes the whole layout a click target.
        clickable(clickable, layout.descView, layout.actionButton, layout.backgroundView);
        return layout;
    }
}
