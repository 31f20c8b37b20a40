/*
 * Ends the cooling animation. It stops the snow and ripple animators, then fades both views out
 * together over 500 ms. When the fade ends it calls showCleanResult(true), which applies and shows
 * the temperature drop.
 */
package com.jalrivio.power.clean.cache.activity.module.cool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 停止雪花和水波动画并淡出，结束后显示降温结果
 */
final class FadeOutRunnable implements Runnable {
    private final com.jalrivio.power.clean.cache.activity.module.cool.CoolAnimationEndListener listener;

    FadeOutRunnable(CoolAnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CPUCoolActivity activity = this.listener.activity;
        activity.snow_fall_view.stopped = true;
        // Each animator is null-checked, so a view whose animator was never set is simply skipped.
        if (activity.snow_fall_view.animatorSet != null) {
            activity.snow_fall_view.animatorSet.cancel();
        }
        if (activity.ripple_scan_view.cleaningAnimator != null) {
            activity.ripple_scan_view.cleaningAnimator.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.snow_fall_view, "alpha", new float[]{1.0f, 0.0f});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.ripple_scan_view, "alpha", new float[]{1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        // with() starts both fades at the same moment, so the two views vanish together.
        animatorSet.play(animator).with(animator2);
        animatorSet.start();
        // The end callback is the only link from the fade to the result screen; cancelling the set
        // would also trigger onAnimationEnd and show the result.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                activity.showCleanResult(true);
            }
        });
    }
}
