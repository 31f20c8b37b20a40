/*
 * Handles the splash ad load result. A non-null AdLoader is stored on LauncherActivity and given
 * to SplashAdManager to show in the activity's splash container. A null result or a failed show
 * sends the user straight to navigateToMain. Either outcome is counted in SpaceAdStats and ends
 * with one ad_splash_result analytics event whose status is success or failed.
 */
package com.jalrivio.power.clean.cache.activity.launcher;

import com.jalrivio.power.clean.cache.ad.interstitial.SplashAdManager;
import com.jalrivio.power.clean.cache.ad.cache.AdLoader;
import com.jalrivio.power.clean.cache.analytics.Analytics;
import com.jalrivio.power.clean.cache.common.callback.ValueCallback;
import com.jalrivio.power.clean.cache.stats.LifecycleStats;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告加载回调
 */
final class LauncherAdCallback implements ValueCallback {

    private final LauncherActivity activity;

    LauncherAdCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object adModel) {
        LauncherActivity act = this.activity;
        // The callback value is cast directly to AdLoader, and null is treated as a failed load.
        AdLoader loader = (AdLoader) adModel;
        Map<String, String> params = new HashMap<>();
        if (loader != null) {
            SpaceAdStats.reportSpaceAd(1, true);
            params.put("status", "success");
            // The loader is stored on the activity before showSplash, and the show-report check
            // below reads it back from there.
            act.splashAd = loader;
            boolean shown = SplashAdManager.getInstance()
                    .showSplash(loader, act.mSplashAdContainer, new SplashShowCallback(act));
            // When showSplash returns false, nothing is on screen, so the launcher moves on at
            // once. On true, the show is reported and a 10,000 ms timer on the container calls
            // navigateToMain.
            if (!shown) {
                act.navigateToMain();
            } else {
                // 广告展示成功，上报广告展示
                if (act.splashAd != null && act.splashAd.model != null) {
                    Map<String, String> showParams = new HashMap<>();
                    showParams.put("ad_type", String.valueOf(act.splashAd.model.type));
                    Analytics.trackEventWithParams(act, "ad_splash_show", showParams);
                    LifecycleStats.getInstance().reportShowAd();
                }
                // 设置广告容器最大显示时间
                act.mSplashAdContainer.postDelayed(() -> act.navigateToMain(), 10000);
            }
        } else {
            SpaceAdStats.reportSpaceAd(1, false);
            params.put("status", "failed");
            act.navigateToMain();
        }
        Analytics.trackEventWithParams(act, "ad_splash_result", params);
    }
}
