/* Stand-in for the downloader library's local result callback (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

import com.ss.android.socialbase.downloader.listener.DownloadInfo;

public interface ResultCallback {
    void onResult(int code, DownloadInfo info, String title, String desc);

    boolean confirm(boolean confirm);

    String getMessage();
}
