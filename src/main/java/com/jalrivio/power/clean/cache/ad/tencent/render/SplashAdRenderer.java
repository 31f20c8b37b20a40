/*
 * Shows a fetched splash ad in the given layout by calling showAd on the stored SplashAD when the
 * AdData type is 203. Null data and other types are ignored.
 */
package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.widget.RelativeLayout;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.LayoutBinder;
import com.qq.e.ads.splash.SplashAD;

public final class SplashAdRenderer extends LayoutBinder {
    @Override public final void bind(AdData adData, RelativeLayout view) {
        if (adData == null) {
            return;
        }

        // 203 = splash ad
        if (adData.type == 203) {
            ((SplashAD) adData.payload).showAd(view);
        }
    }
}
