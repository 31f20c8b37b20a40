/*
 * Drives TopWaterWaveView's wave motion. On each animator frame it copies the animated float into
 * waveOffset and calls postInvalidate, which schedules onDraw from any thread.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import android.animation.ValueAnimator;

final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TopWaterWaveView waveView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        TopWaterWaveView view = waveView;
        view.waveOffset = (float) animator.getAnimatedValue();
        view.postInvalidate();

    }

    WaveUpdateListener(TopWaterWaveView view) {
        waveView = view;
    }
}
