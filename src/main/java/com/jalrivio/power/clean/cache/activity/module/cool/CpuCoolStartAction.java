package com.jalrivio.power.clean.cache.activity.module.cool;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.callback.Task;

/**
 * Runs when the temperature has counted up: the ripple turns to cleaning and the snow starts and
 * fades in; CoolAnimationEndListener takes over when the fade ends.
 */
final class CpuCoolStartAction implements Task {
    private final CPUCoolActivity activity;

    CpuCoolStartAction(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        CPUCoolActivity act = activity;
        act.ripple_scan_view.playCleaning();
        act.snow_fall_view.startSnow();
        // Snow starts first, so the flakes are already moving as the view fades from transparent
        // to opaque over 500 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(act.snow_fall_view, "alpha", 0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.addListener(new CoolAnimationEndListener(act));
        fadeIn.start();
    }
}
