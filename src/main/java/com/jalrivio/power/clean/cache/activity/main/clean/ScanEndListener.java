/*
 * Runs the same steps in the same order as CleanStartListener: stop and reset the scan view, start
 * blinking, then start the clean animation after a 300 ms post.
 */
package com.jalrivio.power.clean.cache.activity.main.clean;

import com.jalrivio.power.clean.cache.common.callback.Task;

public final class ScanEndListener implements Task {
    private final TopCleanView cleanView;

    @Override
    public final void execute() {
        TopCleanView view = cleanView;
        view.topScanView.stopScan();
        view.topScanView.resetProgress();
        view.topBlinkView.startBlink();
        view.postDelayed(view::startCleanAnimation, 300);
    }

    public ScanEndListener(TopCleanView view) {
        cleanView = view;
    }
}
