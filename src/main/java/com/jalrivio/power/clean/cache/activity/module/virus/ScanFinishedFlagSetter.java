/*
 * When run, sets the activity's exitAllowed flag to true and changes nothing else.
 */
package com.jalrivio.power.clean.cache.activity.module.virus;

final class ScanFinishedFlagSetter implements Runnable {
    private final CleanVirusActivity activity;

    @Override
    public final void run() {
        this.activity.exitAllowed = true;
    }

    ScanFinishedFlagSetter(CleanVirusActivity cleanVirusActivity) {
        this.activity = cleanVirusActivity;
    }
}
