package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.Task;

/**
 * Shows the result view through the clean success view.
 */
final class SpeedDeepCleanSuccessListener implements Task {

    private final SpeedDeepActivity activity;

    SpeedDeepCleanSuccessListener(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        SpeedDeepActivity act = activity;
        // Runs as the popup ad's close callback, so the result view appears only after that ad is
        // dismissed.
        act.mCleanSuccessView.showWithCallback(act::showResultView);
    }
}
