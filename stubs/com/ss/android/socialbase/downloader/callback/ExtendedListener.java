/* Stand-in for the downloader library's extended listener (the library cannot be had here): also told when the connection is made. */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface ExtendedListener extends DownloadListener {
    void onConnected(DownloadInfo info);
}
