/* Stand-in for the downloader library's local status filter (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface Filter {
    boolean isPendingStatus(DownloadInfo downloadInfo);

    boolean isRunningStatus(DownloadInfo downloadInfo);

    boolean isFinishedStatus(DownloadInfo downloadInfo);
}
