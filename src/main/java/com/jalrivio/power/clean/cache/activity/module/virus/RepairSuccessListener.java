/*
 * Switches the activity to the success view with the "repair finish" title when the animation it
 * listens to ends.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class RepairSuccessListener extends AnimatorListenerAdapter {
    final CleanVirusActivity activity;

    RepairSuccessListener(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.showSuccessView(true);
    }
}
