/* Stand-in for the downloader library's runtime (the library cannot be had here): the context the ad SDK starts the downloader with; it runs in this process only. */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public final class DownloadRuntime {
    private static volatile Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isMultiProcess() {
        return false;
    }
}
