/*
 * Shows a ready Ocean Engine full-screen ad on the given activity, choosing the show call by the
 * numeric type stored in the AdData. It returns true only when one of the four known types matched
 * and its show method was called. Null data, a null or finishing activity, or any other type
 * returns false and shows nothing.
 */
package com.jalrivio.power.clean.cache.ad.oceanengine.render;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalrivio.power.clean.cache.common.ad.data.AdData;
import com.jalrivio.power.clean.cache.common.ad.render.ActivityFilter;

public final class OceanInterstitialRender extends ActivityFilter {
    @Override
    public final boolean matches(Activity activity, AdData data) {
        if (data == null)
            return false;
        if (activity == null || activity.isFinishing())
            return false;

        // The payload must be the SDK object that belongs to the type, or the cast throws
        // ClassCastException; for example, type 106 needs a TTNativeExpressAd.
        if (data.type == 103) {
            TTFullScreenVideoAd mTTFullScreenVideoAd = (TTFullScreenVideoAd) data.payload;
            mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
            return true;
        } else if (data.type == 106) {
            TTNativeExpressAd mTTNativeExpressAd = (TTNativeExpressAd) data.payload;
            mTTNativeExpressAd.showInteractionExpressAd(activity);
            return true;
        } else if (data.type == 107) {
            TTInteractionAd mTTInteractionAd = (TTInteractionAd) data.payload;
            mTTInteractionAd.showInteractionAd(activity);
            return true;
        } else if (data.type == 108) {
            TTRewardVideoAd mTTRewardVideoAd = (TTRewardVideoAd) data.payload;
            mTTRewardVideoAd.showRewardVideoAd(activity);
            return true;
        }
        return false;
    }
}
