/* Stand-in for the ad SDK's download part, which is not rebuilt: the notice that a download has resumed. */
package com.ss.android.downloadlib;

import com.ss.android.downloadlib.core.GlobalInfo;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.ExtraInfo;

public final class ResumeToastTask implements Runnable {
    final DownloadNotifier notifier;
    final AdInfo adInfo;
    final AdConfig adConfig;
    final ExtraInfo extraInfo;

    public ResumeToastTask(DownloadNotifier notifier, AdInfo adInfo, AdConfig adConfig, ExtraInfo extraInfo) {
        this.notifier = notifier;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.extraInfo = extraInfo;
    }

    @Override
    public void run() {
        GlobalInfo.getToastHelper().showToast(2, GlobalInfo.getContext(), adInfo, "继续下载 " + adInfo.getName(), null, 0);
    }
}
