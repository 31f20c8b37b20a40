package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.content.Context;
import android.view.View;

import com.jalrivio.power.clean.cache.common.view.NewsNativeAdLayout;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

/**
 * Tencent ads in the news list layout (NewsNativeAdLayout).
 */
public final class NewsRender extends LayoutRender {
    @Override
    View fill(Context context, NativeUnifiedADData nativeAd, List<View> clickable) {
        NewsNativeAdLayout layout = new NewsNativeAdLayout(context);
        if (nativeAd != null) {
            text(layout.titleView, nativeAd.getTitle());
            // This layout loads no icon; only the title and description are filled.
            text(layout.descView, nativeAd.getDesc());
        }
        // The media view counts as clickable too.
        clickable(clickable, layout.titleView, layout.descView, layout.mediaView);
        return layout;
    }
}
