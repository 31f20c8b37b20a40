/*
 * Ends the repair stage. It cancels both of the repair loader's animators. Then, over 500 ms, it
 * moves the number scan view to the activity's numberScanY while fading both that view and the
 * loader out, and a RepairSuccessListener is added to the set.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.activity.module.virus.view.VirusRepairLoadView;
import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.AnimationUtils;

final class VirusRepairExitAnimator implements Task {
    private final CleanVirusActivity activity;

    @Override
    public final void execute() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        VirusRepairLoadView virusRepairLoadView = cleanVirusActivity.virusRepairLoadView;
        AnimationUtils.cancelAnimator(virusRepairLoadView.outsideAnimator);
        AnimationUtils.cancelAnimator(virusRepairLoadView.insideAnimator);
        // The move starts from the view's current y rather than a fixed value, so it begins from
        // wherever the view sits now and ends at numberScanY.
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(cleanVirusActivity.numberScanView, "y", cleanVirusActivity.numberScanView.getY(), cleanVirusActivity.numberScanY);
        ObjectAnimator scanFadeAnimator = ObjectAnimator.ofFloat(cleanVirusActivity.numberScanView, "alpha", 1.0f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(cleanVirusActivity.virusRepairLoadView, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500L);
        // All three animators start together and share the set's 500 ms duration and
        // accelerate-decelerate interpolator.
        animatorSet.play(moveAnimator).with(scanFadeAnimator).with(objectAnimator);
        animatorSet.start();
        animatorSet.addListener(new RepairSuccessListener(cleanVirusActivity));
    }

    VirusRepairExitAnimator(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
