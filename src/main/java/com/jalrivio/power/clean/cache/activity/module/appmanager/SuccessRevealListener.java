/*
 * When its animation ends, titles the success view as done, makes it visible and plays its exit
 * animation.
 */
package com.jalrivio.power.clean.cache.activity.module.appmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalrivio.power.clean.cache.R;

final class SuccessRevealListener extends AnimatorListenerAdapter {
    final AppManagerActivity activity;

    SuccessRevealListener(AppManagerActivity appManagerActivity) {
        this.activity = appManagerActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.mCleanSuccessView.setTitle(R.string.clean_done);
        this.activity.mCleanSuccessView.setVisibility(View.VISIBLE);
        // CleanFinishedCallback runs after the exit animation, carrying the sequence forward.
        this.activity.mCleanSuccessView.playExitAnimation(new CleanFinishedCallback(this.activity));
    }
}
