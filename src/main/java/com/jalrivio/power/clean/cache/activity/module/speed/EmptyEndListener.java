/*
 * Animator listener that keeps a SpeedActivity reference but whose end callback only runs the
 * adapter's default behaviour, so it adds no action of its own.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EmptyEndListener extends AnimatorListenerAdapter {

    final SpeedActivity activity;

    EmptyEndListener(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
