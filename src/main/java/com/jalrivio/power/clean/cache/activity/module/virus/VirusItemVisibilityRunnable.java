/*
 * Shows or hides the privacy and protect rows, and counts how many of them are visible into the
 * activity's itemCount.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

import com.jalrivio.power.clean.cache.home.VirusProtect;

final class VirusItemVisibilityRunnable implements Runnable {
    private final CleanVirusActivity activity;

    @Override
    public final void run() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        // The count restarts at zero on each run, so repeated runs never add up. It ends between 0
        // and 2: for example, an identity present with protection off gives 2.
        cleanVirusActivity.itemCount = 0;
        VirusProtect.getInstance();
        if (VirusProtect.hasDeviceIdentity()) {
            cleanVirusActivity.virus_item_privacy.setVisibility(0);
            cleanVirusActivity.itemCount++;
        } else {
            cleanVirusActivity.virus_item_privacy.setVisibility(8);
        }
        VirusProtect.getInstance();
        if (!VirusProtect.isVirusProtectEnabled()) {
            cleanVirusActivity.virus_item_protect.setVisibility(0);
            cleanVirusActivity.itemCount++;
            return;
        }
        cleanVirusActivity.virus_item_protect.setVisibility(8);
    }

    VirusItemVisibilityRunnable(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
