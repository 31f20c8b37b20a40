/*
 * Ends the scanning display. It flags the circle view as running, then over 500 ms moves the
 * number view down to the screen bottom while fading out the number, circle and ripple views
 * together. A SuccessRevealListener for the activity is attached to the set.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.callback.Task;
import com.jalrivio.power.clean.cache.common.util.DensityUtil;

final class ScanExitAnimator implements Task {

    private final AppManagerActivity activity;

    @Override
    public final void execute() {
        activity.circle_shrink.running = true;
        // 数字控件动画
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(activity.numberScanView, "y", activity.numberScanView.getY(), DensityUtil.getScreenHeight(activity));
        // 圈圈收缩动画
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(activity.circle_shrink, "alpha", 1f, 0f);
        // 数字控件消失
        ObjectAnimator numberAlpha = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 1f, 0f);
        // 光效消失
        ObjectAnimator rippleAlpha = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(translationYAnim).with(numberAlpha).with(alphaAnim).with(rippleAlpha);
        animatorSet.start();
        animatorSet.addListener(new SuccessRevealListener(activity));
    }

    ScanExitAnimator(final AppManagerActivity activity) {
        this.activity = activity;
    }

}
