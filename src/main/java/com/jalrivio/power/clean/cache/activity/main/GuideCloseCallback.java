package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.activity.main.guide.CleanGuideView;
import com.jalrivio.power.clean.cache.home.ConfigManager;

/**
 * Callback for guide overlay close event.
 * Starts speed activity if not expired, then loads float ad.
 */
final class GuideCloseCallback implements CleanGuideView.GuideResultListener {

    private final MainActivity activity;

    GuideCloseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean z) {
        // The speed activity starts unless the config is expired and z is false. The float ad
        // loads either way.
        if (!ConfigManager.getInstance().isConfigExpired() || z) {
            activity.startSpeedActivity();
        }
        activity.loadFloatAd();
    }
}
