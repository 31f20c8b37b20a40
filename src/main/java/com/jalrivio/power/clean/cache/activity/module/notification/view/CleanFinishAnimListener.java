/*
 * Animator listener for NotificationCleanView's finish step. When its animation ends, it titles
 * the view's success panel with the clean-finish string, makes it visible, and gives it a
 * ResultEndListener bound to the same view. It reads the package-private mCleanSuccessView field
 * directly, so it only works from inside this package.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

final class CleanFinishAnimListener extends AnimatorListenerAdapter {
    final NotificationCleanView view;

    CleanFinishAnimListener(NotificationCleanView v) {
        this.view = v;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.mCleanSuccessView.setTitle(R.string.clean_finish);
        this.view.mCleanSuccessView.setVisibility(View.VISIBLE);
        CleanSuccessView it = this.view.mCleanSuccessView;
        it.setOnResultEndListener(new ResultEndListener(this.view));
    }
}
