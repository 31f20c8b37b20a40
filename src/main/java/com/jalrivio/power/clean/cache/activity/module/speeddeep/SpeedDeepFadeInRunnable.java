package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Fades in the breath, loading and number views.
 */
final class SpeedDeepFadeInRunnable implements Runnable {

    private final SpeedDeepActivity activity;

    SpeedDeepFadeInRunnable(SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeedDeepActivity act = activity;

        // Views are made visible at alpha 0 first so the fade starts from fully transparent rather
        // than flashing at full opacity.
        act.view_breath.setVisibility(View.VISIBLE);
        act.view_loading.setVisibility(View.VISIBLE);
        act.numberScanView.setVisibility(View.VISIBLE);
        act.view_breath.setAlpha(0f);
        act.view_loading.setAlpha(0f);
        act.numberScanView.setAlpha(0f);

        ObjectAnimator fadeBreath = ObjectAnimator.ofFloat(
                act.view_breath, "alpha", 0f, 1f);
        ObjectAnimator fadeLoading = ObjectAnimator.ofFloat(
                act.view_loading, "alpha", 0f, 1f);
        ObjectAnimator fadeNumber = ObjectAnimator.ofFloat(
                act.numberScanView, "alpha", 0f, 1f);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.setDuration(300);
        fadeInSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // All three fade together over the same 300 ms.
        fadeInSet.play(fadeLoading).with(fadeBreath).with(fadeNumber);
        // The listener receives the end of the fade; the set must get it before start so no end
        // event is missed.
        fadeInSet.addListener(new SpeedDeepIntroListener(act));
        fadeInSet.start();
    }
}
