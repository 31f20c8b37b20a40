/*
 * Runs when cleaning finishes. If showInterstitialAdIfReady(1) returns false, it waits for the
 * success view's finish event and then plays the result animation.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class CleanFinishedCallback implements Task {

    private final AppManagerActivity activity;

    @Override
    public final void execute() {
        if (!activity.showInterstitialAdIfReady(1)) {
            activity.mCleanSuccessView.setOnFinishListener(() -> {
                activity.showResultAnimation();
            });
        }
    }

    CleanFinishedCallback(final AppManagerActivity activity) {
        this.activity = activity;
    }

}
