package com.jalrivio.power.clean.cache.activity.main.clean;

import com.jalrivio.power.clean.cache.common.callback.Task;

final class ScanEndListener implements Task {
    private final TopCleanView cleanView;

    @Override
    public final void execute() {
        TopCleanView view = cleanView;
        view.topScanView.stopScanAnimation();
        view.topScanView.resetScan();
        view.topBlinkView.startBlink();
        view.postDelayed(view::startCleanAnimation, 300);
    }

    ScanEndListener(TopCleanView view) {
        cleanView = view;
    }
}
