package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class SpeedDeepAnimationEndAction implements Task {

    private final SpeedDeepIntroListener parent;

    SpeedDeepAnimationEndAction(SpeedDeepIntroListener parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        // Forwards the end of the fade-in to the activity through the listener's captured
        // activity.
        SpeedDeepActivity.showSpeedContent(parent.activity);
    }
}
