/*
 * Plays the icon rotation on the threat loader, always passing false as the second argument, while
 * the privacy loader passes whether a device identity exists.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

final class ThreatLoadRunnable implements Runnable {
    private final CleanVirusActivity activity;

    @Override
    public final void run() {
        CleanVirusActivity cleanVirusActivity = this.activity;
        cleanVirusActivity.playIconRotation(cleanVirusActivity.virusThreatLoad, false);
    }

    ThreatLoadRunnable(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
