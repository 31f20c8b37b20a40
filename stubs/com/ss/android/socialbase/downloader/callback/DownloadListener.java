/* Stand-in for the downloader library's download listener (the library cannot be had here): the status events of one download. */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface DownloadListener {
    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onCompleted(DownloadInfo info);

    void onRetry(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onPause(DownloadInfo info);

    void onCanceled(DownloadInfo info);

    void onSuccess(DownloadInfo info);

    void onStartDetailed(DownloadInfo info, BaseException e);

    void onProgressDetailed(DownloadInfo info, BaseException e);
}
