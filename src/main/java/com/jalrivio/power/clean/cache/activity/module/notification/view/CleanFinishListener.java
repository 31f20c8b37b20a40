/*
 * Same behaviour as CleanFinishAnimListener. At animation end, it shows NotificationCleanView's
 * success panel with the clean-finish title and attaches a ResultEndListener for that view. It
 * depends on the view's package-private mCleanSuccessView field, so it has to stay in this
 * package.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.view.result.CleanSuccessView;

final class CleanFinishListener extends AnimatorListenerAdapter {
    final NotificationCleanView view;

    CleanFinishListener(NotificationCleanView v) {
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
