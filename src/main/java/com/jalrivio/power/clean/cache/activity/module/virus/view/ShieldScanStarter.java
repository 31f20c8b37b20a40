/*
 * Starts or restarts the ShieldScan sweep. It reads the view's laid-out size, so it must run after
 * layout; before that, the width and height read as 0.
 */
package com.jalrivio.power.clean.cache.activity.module.virus.view;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.jalrivio.power.clean.cache.common.util.DensityUtil;

public final class ShieldScanStarter implements Runnable {
    private final ShieldScanView view;

    @Override
    public final void run() {
        ShieldScan shieldScan = this.view.shieldScan;
        // Cancelling first stops a restart from leaving two animators writing scanOffset.
        shieldScan.cancelAnimation();
        shieldScan.scanDown = false;
        shieldScan.viewHeight = shieldScan.getHeight();
        shieldScan.viewWidth = shieldScan.getWidth();
        shieldScan.barHeight = DensityUtil.dip2px(shieldScan.getContext(), 23.0f);
        // Sweep the scan bar from just above the view to just below it, back and forth
        shieldScan.animator = ValueAnimator.ofInt(new int[]{-shieldScan.barHeight, shieldScan.viewHeight + shieldScan.barHeight});
        // Each pass lasts 2000 ms at a linear rate. Repeat mode 2 is REVERSE, so with infinite
        // repeats the bar goes back and forth; for example, height 400 with bar 46 sweeps from −46
        // to 446 and back.
        shieldScan.animator.setDuration(2000);
        shieldScan.animator.addListener(shieldScan.animatorListener);
        shieldScan.animator.addUpdateListener(shieldScan.updateListener);
        shieldScan.animator.setInterpolator(new LinearInterpolator());
        shieldScan.animator.setRepeatMode(2);
        shieldScan.animator.setRepeatCount(ValueAnimator.INFINITE);
        shieldScan.animator.start();
    }

    public ShieldScanStarter(ShieldScanView shieldScanView) {
        this.view = shieldScanView;
    }
}
