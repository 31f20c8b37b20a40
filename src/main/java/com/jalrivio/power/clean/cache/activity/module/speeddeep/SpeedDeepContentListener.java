/*
 * Enables the activity's speed-now button when the reveal animation started by showSpeedContent
 * ends.
 */
package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SpeedDeepContentListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    SpeedDeepContentListener(final SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.mButtonSpeedNow.setEnabled(true);
    }
}
