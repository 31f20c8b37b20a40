package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class SpeedDeepAnimationEndAction implements Task {

    private final SpeedDeepActivity$1 parent;

    SpeedDeepAnimationEndAction(SpeedDeepActivity$1 parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        // Forwards the end of the fade-in to the activity through the listener's captured
        // activity.
        SpeedDeepActivity.access$1400(parent.val$activity);
    }
}
