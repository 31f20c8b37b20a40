/*
 * When executed, hands the success view's runOnFinish a task that calls playResultAnimation, the
 * same step handlePendingAction takes for action 1.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ShowResultCallback implements Task {
    private final CPUCoolActivity activity;

    ShowResultCallback(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        this.activity.mCleanSuccessView.runOnFinish(new Task() {
            @Override
            public void execute() {
                activity.playResultAnimation();
            }
        });
    }
}
