/*
 * When the intro animation ends, counts the number up to usedPercent over 3250 ms with a
 * SpeedDeepAnimationEndAction to follow. It also starts the loading spin, storing it so that
 * showSpeedContent can cancel it, and enables the speed-now button.
 */
package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalrivio.power.clean.cache.common.util.AnimationUtils;

final class SpeedDeepIntroListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    SpeedDeepIntroListener(final SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.numberScanView.animateTo(activity.usedPercent, 3250, new SpeedDeepAnimationEndAction(this));
        activity.loadingAnimator = AnimationUtils.rotateView(activity.view_loading, 800, true);
        activity.mButtonSpeedNow.setEnabled(true);
    }
}
