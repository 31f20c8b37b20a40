/* Stand-in for the downloader library's local task control (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface LocalTaskControl {
    void execute(DownloadInfo info) throws BaseException;

    boolean isTaskRunning(DownloadInfo info);
}
