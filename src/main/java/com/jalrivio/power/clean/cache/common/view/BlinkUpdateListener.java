/*
 * Moves the BlinkButton band on each animation frame by translating its shader matrix, then asks
 * the button to redraw.
 */
package com.jalrivio.power.clean.cache.common.view;

import android.animation.ValueAnimator;

final class BlinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BlinkButton blinkButton;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        BlinkButton button = this.blinkButton;
        Object animatedValue = animation.getAnimatedValue();
        float progress = (Float) animatedValue;
        // Progress 0..1 maps x from -w to +w and y from 0 to h. For w=200 and h=60, progress 0.5
        // gives the offset (0, 30).
        button.translateX = 2 * button.viewWidth * progress - ((float) button.viewWidth);
        button.translateY = ((float) button.viewHeight) * progress;
        if (button.matrix != null) {
            button.matrix.setTranslate(button.translateX, button.translateY);
        }
        if (button.shader != null) {
            button.shader.setLocalMatrix(button.matrix);
        }
        button.invalidate();
    }

    BlinkUpdateListener(BlinkButton button) {
        this.blinkButton = button;
    }
}
