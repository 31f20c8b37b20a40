/*
 * When executed, tries to show the result popup ad with a ShowSuccessCallback. If that returns
 * false and tryShowInterstitial(1) also returns false, it hands showResultView to the success
 * view's runOnFinish.
 */
package com.jalrivio.power.clean.cache.activity.module.cache;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

/**
 * 广告关闭回调
 */
final class AdCloseCallback implements Task {
    private final CleanCacheActivity activity;//页面活动

    AdCloseCallback(CleanCacheActivity cleanCacheActivity) {
        this.activity = cleanCacheActivity;
    }

    @Override
    public void execute() {
        boolean shown = this.activity.mResultPopupAdView.showAd(new ShowSuccessCallback(this.activity));
        if (!shown) {
            if (!this.activity.tryShowInterstitial(1)) {
                this.activity.mCleanSuccessView.runOnFinish(activity::showResultView);
            }
        }
        // The popup outcome is reported only when the activity had set adShown.
        if (this.activity.adShown) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }
    }
}
