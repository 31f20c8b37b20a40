/* Stand-in for the ad SDK's download part, which is not rebuilt: told when a download's data is released. */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface DownloadReleaseCallback {
    void onRelease(DownloadInfo info);
}
