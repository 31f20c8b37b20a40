/*
 * Runs as the success view's finish listener and tries to show the result popup ad with a
 * ResultShowCallback; when that fails, it may play the success animation itself, then reports the
 * ad outcome.
 */
package com.jalrivio.power.clean.cache.activity.module.wechat;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class AdFlowCallback implements Task {
    private final CleanWechatActivity activity;

    @Override
    public void execute() {
        CleanWechatActivity activity = this.activity;
        boolean shown = activity.mResultPopupAdView.showAd(new ResultShowCallback(activity));
        // Short-circuit: requestPendingAction(FLAG_ANIM) is called only when no ad was shown, and
        // a true result stops the animation here.
        if (!shown && !activity.requestPendingAction(CleanWechatActivity.FLAG_ANIM)) {
            activity.mCleanSuccessView.playAnimation(activity::animateResultIn);
        }
        if (activity.adShown) {
            SpaceAdStats.reportSpaceAd(11, shown);
        }
    }

    AdFlowCallback(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
