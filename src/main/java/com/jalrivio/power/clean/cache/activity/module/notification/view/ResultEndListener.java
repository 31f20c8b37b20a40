/*
 * Runs when the result stage ends and first tries the result pop-up ad, handing it a
 * CleanSuccessAction. If that ad does not show and requestAd(1) returns false, it starts the
 * success animation directly. When adShown is set, it reports an ad-stats event with whether the
 * pop-up showed.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.stats.SpaceAdStats;

final class ResultEndListener implements Task {
    private final NotificationCleanView cleanView;

    ResultEndListener(NotificationCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void execute() {
        boolean isShowResultPopAd = cleanView.mResultPopupAdView.showAd(new CleanSuccessAction(cleanView));
        if (!isShowResultPopAd && !cleanView.requestAd(1)) {
            cleanView.mCleanSuccessView.start(cleanView::showResultView);
        }
        if (cleanView.adShown) {
            SpaceAdStats.reportSpaceAd(11, isShowResultPopAd);
        }
    }
}
