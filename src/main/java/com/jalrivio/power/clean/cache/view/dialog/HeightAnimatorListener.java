package com.jalrivio.power.clean.cache.view.dialog;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private final PopupContainerView container;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        PopupContainerView container = this.container;
        float value = (float) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = (int) value;
        container.requestLayout();
    }

    HeightAnimatorListener(PopupContainerView container) {
        this.container = container;
    }
}
