/* Stand-in for the ad SDK's download part, which is not rebuilt: what a download button's controller offers its caller. */
package com.ss.android.downloadlib.core;

import android.content.Context;
import com.ss.android.downloadsdk.api.model.AdConfig;
import com.ss.android.downloadsdk.api.model.AdInfo;
import com.ss.android.downloadsdk.api.model.AdListener;
import com.ss.android.downloadsdk.api.model.ExtraInfo;

public interface DownloadEventHandler {
    DownloadEventHandler putListener(int listenerId, AdListener adListener);

    DownloadEventHandler releaseSoftListener();

    void onBind();

    boolean onUnbind(int listenerHashCode);

    void releaseDownloader();

    boolean isBound();

    long getUnbindTime();

    /** The button's click. */
    void handleDownload(long downloadId);

    void releaseSoftListener2();

    DownloadEventHandler setExtraInfo(ExtraInfo extraInfo);

    DownloadEventHandler setAdConfig(AdConfig adConfig);

    DownloadEventHandler setAdInfo(AdInfo adInfo);

    DownloadEventHandler setContext(Context context);
}
