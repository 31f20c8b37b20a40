package com.jalrivio.power.clean.cache.activity.main;

import com.jalrivio.power.clean.cache.activity.main.guide.CleanGuideView;
import com.jalrivio.power.clean.cache.home.ConfigManager;

/**
 * Callback for guide onboarding completed.
 * Loads the home ad directly, or hides the guide and loads it 500ms later,
 * then loads the float ad.
 */
final class MainGuideCallback implements CleanGuideView.GuideResultListener {

    private final MainActivity activity;

    MainGuideCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean z) {
        // The home ad loads at once only when the config is expired and z is false. Otherwise the
        // guide hides first and the ad loads 500 ms later.
        if (ConfigManager.getInstance().isConfigExpired() && !z) {
            activity.loadHomeAd();
        } else {
            activity.hideGuide();
            activity.mRootView.postDelayed(() ->
                    activity.loadHomeAd(), 500L);
        }
        // The float ad loads on both paths.
        activity.loadFloatAd();
    }
}
