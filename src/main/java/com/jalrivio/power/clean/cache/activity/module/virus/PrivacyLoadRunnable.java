package com.jalrivio.power.clean.cache.activity.module.virus;

import com.jalrivio.power.clean.cache.home.VirusProtect;

/**
 * Runnable that starts the privacy-item icon rotation on the activity.
 */
final class PrivacyLoadRunnable implements Runnable {
    private final CleanVirusActivity activity;

    @Override
    public final void run() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        // The second argument is true only when the privacy item itself is at risk.
        cleanVirusActivity.playIconRotation(cleanVirusActivity.virusPrivacyLoad, VirusProtect.hasDeviceIdentity());
    }

    PrivacyLoadRunnable(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
