/*
 * Swaps the charging view's bottom label and icon between the slide-to-exit hint and the charging
 * label on each repeat of the pulse animator. It toggles the view's shared isShowingHint flag, so
 * the next repeat shows the other pair.
 */
package com.jalrivio.power.clean.cache.activity.module.battery.view;

import android.animation.Animator;

import com.jalrivio.power.clean.cache.R;

public final class BottomLabelSwapListener implements Animator.AnimatorListener {

    final ChargingShrinkView view;

    public BottomLabelSwapListener(ChargingShrinkView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {

    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    /**
     * With the REVERSE pulse set up in ChargingShrinkView, a repeat fires every 1500 ms, so each
     * label and icon pair stays on screen for one 1500 ms half-pulse.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
        if (view.isShowingHint) {
            view.isShowingHint = false;
            view.tv_bottom.setText(R.string.charging);
            view.ic_bottom.setImageResource(R.drawable.ic_lightning);
        } else {
            view.isShowingHint = true;
            view.tv_bottom.setText(R.string.right_slide_exit);
            view.ic_bottom.setImageResource(R.drawable.ic_right_slide);
        }
    }
}
