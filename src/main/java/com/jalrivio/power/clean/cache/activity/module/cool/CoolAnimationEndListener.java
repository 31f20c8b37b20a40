/*
 * When the attached cooling animation ends, records a clean of kind 4, which onCreate checks to
 * skip later scans. It then hides the number view and posts FadeOutRunnable to run five seconds
 * later.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalrivio.power.clean.cache.home.CleanRecord;

final class CoolAnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Package-visible so FadeOutRunnable can reach the activity through this listener.
     */
    final CPUCoolActivity activity;


    CoolAnimationEndListener(CPUCoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CleanRecord.getInstance().recordCleanTime(4);
        this.activity.numberScanView.setVisibility(View.INVISIBLE);
        this.activity.numberScanView.postDelayed(new FadeOutRunnable(this), 5000);
    }

}
