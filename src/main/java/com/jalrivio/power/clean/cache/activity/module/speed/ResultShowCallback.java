/*
 * Task passed to the result popup ad. It plays the success animation and then slides in the result
 * view through showResultView.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ResultShowCallback implements Task {

    private final SpeedActivity activity;

    @Override
    public final void execute() {
        SpeedActivity activity = this.activity;
        activity.mCleanSuccessView.playAnimationThen(() -> activity.showResultView());
    }

    ResultShowCallback(SpeedActivity activity) {
        this.activity = activity;
    }
}
