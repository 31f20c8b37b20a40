package com.jalrivio.power.clean.cache.activity.module.video;

import com.jalrivio.power.clean.cache.common.callback.Task;

/**
 * Plays the result animation through the clean success view.
 */
final class CleanVideoSuccessListener implements Task {

    private final CleanVideoActivity activity;

    CleanVideoSuccessListener(CleanVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.mCleanSuccessView.showWithCallback(activity::playResultAnimation);
    }
}
