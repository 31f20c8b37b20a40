package com.jalrivio.power.clean.cache.activity.launcher;

import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Splash ad loader callback: closing the ad opens the main screen, and showing it does nothing.
 */
final class SplashShowCallback implements AdLoader.LoaderCallback {
    /**
     * The activity's splashAd is read at click time, not when the callback is made.
     */
    final LauncherActivity activity;

    SplashShowCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClosed() {
        activity.navigateToMain();
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onClicked() {
        // Does nothing unless an ad and its model are loaded.
        if (activity.splashAd == null || activity.splashAd.model == null) {
            return;
        }
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ad_type", String.valueOf(activity.splashAd.model.type));
        // A click is logged under the event name ad_splash_click with the ad type.
        Analytics.trackEventWithParams(activity, "ad_splash_click", mapParams);
    }
}
