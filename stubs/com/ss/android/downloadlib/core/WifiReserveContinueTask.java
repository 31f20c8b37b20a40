/* Stand-in for the ad SDK's download part, which is not rebuilt: continues a download reserved for wifi. */
package com.ss.android.downloadlib.core;

import com.ss.android.downloadad.core.model.AdDownloadModel;
import com.ss.android.downloadlib.event.EventHelper;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;

public final class WifiReserveContinueTask implements Runnable {
    final int downloadId;
    final AdDownloadModel model;

    public WifiReserveContinueTask(int downloadId, AdDownloadModel model) {
        this.downloadId = downloadId;
        this.model = model;
    }

    @Override
    public void run() {
        EventHelper.sendSimpleEvent("pause_reserve_wifi_confirm", model);
        AppDownloadManager.getInstance().handleStatusClick(GlobalInfo.getContext(), downloadId, -2);
    }
}
