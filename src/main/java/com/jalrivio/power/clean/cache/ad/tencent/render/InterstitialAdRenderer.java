/*
 * Shows an interstitial ad full screen. matches returns true only after showing AdData of type 204
 * on an Activity that is not finishing, and returns false for null data, a null or finishing
 * Activity, or any other type.
 */
package com.jalrivio.power.clean.cache.ad.tencent.render;

import android.app.Activity;

import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialAdRenderer extends ActivityFilter {
    @Override public final boolean matches(Activity activity, AdData adData) {
        if (adData == null) {
            return false;
        }

        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // 204 = interstitial ad
        if (adData.type == 204) {
            ((UnifiedInterstitialAD) adData.payload).showFullScreenAD(activity);
            return true;
        }
        return false;
    }
}
