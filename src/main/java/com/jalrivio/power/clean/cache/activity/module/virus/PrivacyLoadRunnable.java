package com.jalrivio.power.clean.cache.activity.module.virus;

/**
 * Runnable that starts the privacy-item icon rotation on the activity.
 */
final class PrivacyLoadRunnable implements Runnable {
    private final CleanVirusActivity activity;

    @Override
    public final void run() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        // The second argument is true only when at least one item was made visible.
        cleanVirusActivity.playIconRotation(cleanVirusActivity.virusPrivacyLoad, cleanVirusActivity.itemCount > 0);
    }

    PrivacyLoadRunnable(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
