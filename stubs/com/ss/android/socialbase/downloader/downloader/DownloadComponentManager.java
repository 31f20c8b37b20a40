/* Stand-in for the downloader library (the library cannot be had here): its context and the id of a download. */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public final class DownloadComponentManager {
    public static Context getAppContext() {
        return DownloadRuntime.getContext();
    }

    /** The same id the store gives a record of this url and folder. */
    public static int generateId(String url, String savePath) {
        return DownloadExecutor.getHostIndexResolver().resolveHostIndex(url, savePath);
    }
}
