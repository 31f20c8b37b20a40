/*
 * A Task that switches a TopCleanView from scanning to cleaning: it stops and resets the scan
 * view, starts blinking, and posts startCleanAnimation to run 300 ms later.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import com.jalrivio.power.clean.cache.common.callback.Task;

public final class CleanStartListener implements Task {
    private final TopCleanView cleanView;

    @Override
    public final void execute() {
        TopCleanView view = cleanView;
        view.topScanView.stopScan();
        view.topScanView.resetProgress();
        view.topBlinkView.startBlink();
        view.postDelayed(view::startCleanAnimation, 300);
    }

    public CleanStartListener(TopCleanView view) {
        cleanView = view;
    }
}
