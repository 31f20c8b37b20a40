/* Stand-in for the downloader library's local action callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface ActionCallback {
    void onAction(DownloadInfo info, BaseException e, int actionType);
}
