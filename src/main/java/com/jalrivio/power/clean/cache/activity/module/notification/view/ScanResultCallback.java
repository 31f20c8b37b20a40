/*
 * Plays the closing scan animation on the NotificationCleanView. Over 500 ms it moves the number
 * view back to the saved topOffset while fading it, the shrinking circle and the ripple view out.
 * CleanFinishListener then handles the end, and mCircleShrink.running is set before anything
 * animates.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ScanResultCallback implements Task {
    private final NotificationCleanView cleanView;

    ScanResultCallback(NotificationCleanView cleanView) {
        this.cleanView = cleanView;
    }

    @Override
    public void execute() {
        cleanView.mCircleShrink.running = true;
        // topOffset is the position ScanFinishListener saved before its slide, so this undoes that
        // slide.
        ObjectAnimator animator_01 = ObjectAnimator.ofFloat(cleanView.mNumberScanView, "y", cleanView.mNumberScanView.getY(), cleanView.topOffset);
        ObjectAnimator animator_02 = ObjectAnimator.ofFloat(cleanView.mNumberScanView, "alpha", 1f, 0f);
        // 收缩，渐隐
        ObjectAnimator animator_03 = ObjectAnimator.ofFloat(cleanView.mCircleShrink, "alpha", 1f, 0f);
        // 雷达渐隐
        ObjectAnimator animator_06 = ObjectAnimator.ofFloat(cleanView.mRippleScanView, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.setDuration(500);
        animatorSet.play(animator_01).with(animator_02).with(animator_03).with(animator_06);
        animatorSet.start();

        // 动画结束后的处理
        animatorSet.addListener(new CleanFinishListener(cleanView));
    }

}
