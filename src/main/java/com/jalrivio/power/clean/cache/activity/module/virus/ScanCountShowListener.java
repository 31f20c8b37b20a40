/*
 * After the post-scan animation, switches the number display to show the item count and enables
 * the repair button.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jalrivio.power.clean.cache.R;

final class ScanCountShowListener extends AnimatorListenerAdapter {
    final CleanVirusActivity activity;

    ScanCountShowListener(CleanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The percentage view becomes a count view: the found item count appears with the unit "项"
        // in place of "%".
        this.activity.numberScanView.setState(R.string.virus_scan_number_state);
        this.activity.numberScanView.setNumber(this.activity.itemCount);
        this.activity.numberScanView.setUnit("项");
        // Enabling the button also lets onBackPressed take its one-time repair-prompt branch.
        this.activity.repair_now.setEnabled(true);
    }
}
