/*
 * Runs when the 3-second rotation from onClickSpeedNow ends. It fades numberScanView and
 * view_speeding out together over 500 ms, then hides both and shows the success view with a
 * randomly chosen percentage in its title. The success view's finish callback is handed to a
 * SpeedDeepAdCloseListener for the same activity.
 */
package com.jalrivio.power.clean.cache.activity.module.speeddeep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.analytics.RandomUtils;

final class SpeedDeepFadeOutListener extends AnimatorListenerAdapter {
    final SpeedDeepActivity activity;

    SpeedDeepFadeOutListener(final SpeedDeepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(activity.numberScanView, "alpha",
                1f,
                0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(activity.view_speeding, "alpha",
                1f,
                0f);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet1.setDuration(500);
        animatorSet1.play(anim1).with(anim2);
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is already 0 at this point; setting the views invisible also stops them
                // from drawing and receiving touches.
                activity.numberScanView.setVisibility(View.INVISIBLE);
                activity.view_speeding.setVisibility(View.INVISIBLE);
                // RandomUtils.randomInt(10,20) supplies the percentage, and %% in the pattern
                // prints a literal percent sign after it.
                int speedPercent = RandomUtils.randomInt(10,20);
                activity.mCleanSuccessView.setTitle(String.format("已加速%d%%", speedPercent));
                activity.mCleanSuccessView.setVisibility(View.VISIBLE);
                activity.mCleanSuccessView.setOnFinishListener(new SpeedDeepAdCloseListener(activity));
            }
        });
        animatorSet1.start();
    }
}
