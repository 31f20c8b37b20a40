/*
 * Once the animation it listens to ends, hides the list content and the ad card. It then starts
 * the shrink animation over the selected items and counts the number view up to selectedSize.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ShrinkStartListener extends AnimatorListenerAdapter {
    final AppManagerActivity activity;

    ShrinkStartListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.app_content_view.setVisibility(View.INVISIBLE);
        this.activity.adView.setVisibility(View.INVISIBLE);
        this.activity.circle_shrink.setShrinkIcon(this.activity.selectedItems);
        this.activity.circle_shrink.startAnimation();
        // The count takes 3000 ms, and when it finishes ScanExitAnimator continues the sequence.
        this.activity.numberScanView.animateFloatTo(this.activity.selectedSize, 3000, new ScanExitAnimator(this.activity));
    }
}
