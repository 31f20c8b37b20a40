/*
 * At animation end, switches the owning view's number display to the can-clean state text and
 * enables the clean button, which the constructor leaves disabled.
 */
package com.jalrivio.power.clean.cache.activity.module.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalrivio.power.clean.cache.R;

final class EnableCleanListener extends AnimatorListenerAdapter {
    final NotificationCleanView view;

    EnableCleanListener(NotificationCleanView v) {
        this.view = v;
    }

    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.mNumberScanView.setState(R.string.can_clean_notification);
        this.view.mSpeedNow.setEnabled(true);
    }
}
