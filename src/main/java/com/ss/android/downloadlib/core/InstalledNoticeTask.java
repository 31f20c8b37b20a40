/*
 * Runnable that calls onInstalled on every AdListener currently bound to the given controller.
 * Each call receives the controller's shared AdModel, which getDownloadModel creates if needed.
 */
package com.ss.android.downloadlib.core;

import com.ss.android.downloadsdk.api.model.AdListener;

import java.util.Iterator;

public final class InstalledNoticeTask implements Runnable {

    final DownloadController controller;

    public InstalledNoticeTask(DownloadController downloadcontroller) {
        controller = downloadcontroller;
    }

    @Override
    public final void run() {
        AdListener adlistener;
        for (Iterator iterator = DownloadFlowHelper.getListeners(controller.mListeners)
                .iterator(); iterator.hasNext(); adlistener.onInstalled(controller.getDownloadModel())) {
            adlistener = (AdListener) iterator.next();
        }

    }
}
