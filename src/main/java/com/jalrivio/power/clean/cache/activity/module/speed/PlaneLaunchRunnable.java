/*
 * Runs the launch animation on a SpeedActivity's views in two timed phases. It first makes the
 * plane, path, cloud and number views visible, with the number view at alpha 0. Phase one (800 ms,
 * decelerating) flies the plane up into place while the path grows and the cloud rises and swells.
 * Phase two (500 ms) shrinks and fades the path, drops the cloud back and fades the number view
 * in. Positions and sizes are read when run() executes, so it must run after layout or the offsets
 * come out as zero.
 */
package com.jalrivio.power.clean.cache.activity.module.speed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;

/**
 * 飞机启动runnable
 */
final class PlaneLaunchRunnable implements Runnable {

    /**
     * The activity whose package-visible views are read and animated; held for the life of the
     * runnable.
     */
    private final SpeedActivity activity;

    PlaneLaunchRunnable(SpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SpeedActivity activity = this.activity;
        activity.planeView.setVisibility(View.VISIBLE);
        activity.ivPlanePath.setVisibility(View.VISIBLE);
        activity.ivPlaneCloud.setVisibility(View.VISIBLE);
        activity.numberScanView.setVisibility(View.VISIBLE);
        activity.numberScanView.setAlpha(0);

        // The plane's laid-out y is its resting spot, so it is the end value and the start is
        // pushed below it.
        float planeTransY = activity.planeView.getY();
        float startPath = activity.ivPlaneCloud.getY() - DensityUtil.dpToPx(activity, 100.0F);
        // Example: screen height 1920 px and plane height 200 px give 960 + 100 + 200 = 1260, so
        // the plane starts 1260 px below its rest y.
        float distance = DensityUtil.getScreenHeight(activity) / 2.0F + activity.planeView.getHeight() / 2.0F + 200.0F;
        ObjectAnimator planeAnimator = ObjectAnimator.ofFloat(activity.planeView, "y", planeTransY + distance, planeTransY);
        ObjectAnimator pathAnimator = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 0, 1);
        // The cloud travels up by half the plane's distance, so it lags behind the plane.
        ObjectAnimator cloudAnimator = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", startPath, startPath - (distance / 2));
        ObjectAnimator cloudAnimatorX = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleX", 1.0f, 1.5f);
        ObjectAnimator cloudAnimatorY = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.0f, 1.5f);

        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setInterpolator(new DecelerateInterpolator());
        animatorSet1.setDuration(800);
        animatorSet1.play(planeAnimator).with(pathAnimator).with(cloudAnimator).with(cloudAnimatorX)
                .with(cloudAnimatorY);
        animatorSet1.addListener(new EmptyEndListener(activity));

        ObjectAnimator pathAnimator2 = ObjectAnimator.ofFloat(activity.ivPlanePath, "scaleY", 1, 0);
        ObjectAnimator ivPlanePathAlpha = ObjectAnimator.ofFloat(activity.ivPlanePath, "alpha", 1, 0);
        ObjectAnimator cloudAnimator2 = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "y", startPath - (distance / 2), startPath);
        // Animates scaleY only, 1.5 to 0.5, so scaleX stays at the 1.5 left by phase one.
        ObjectAnimator cloudAnimatorX2 = ObjectAnimator.ofFloat(activity.ivPlaneCloud, "scaleY", 1.5f, 0.5f);
        ObjectAnimator tada = ObjectAnimator.ofFloat(activity.numberScanView, "alpha", 0, 1);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet2.setDuration(500);
        animatorSet2.play(pathAnimator2).with(ivPlanePathAlpha).with(cloudAnimator2).with(cloudAnimatorX2).with
                (tada);

        // Anchoring the pivot at the bottom edge makes both scaleY animations grow and shrink the
        // path from its base rather than its centre.
        activity.ivPlanePath.setPivotY(activity.ivPlanePath.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        // Phase two starts only once phase one ends, for 1300 ms in total.
        animatorSet.playSequentially(animatorSet1, animatorSet2);
        animatorSet.addListener(new PercentRevealListener(activity));
        animatorSet.start();
        // 1300 ms matches 800 + 500, so the bubbles run alongside both phases.
        activity.bubbleView.playBubbles(1300);
    }
}
