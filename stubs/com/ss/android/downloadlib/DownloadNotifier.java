/* Stand-in for the ad SDK's download part, which is not rebuilt: posts the download notices on the main thread. */
package com.ss.android.downloadlib;

import android.os.Handler;
import android.os.Looper;

public final class DownloadNotifier {
    private static final DownloadNotifier INSTANCE = new DownloadNotifier();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadNotifier getInstance() {
        return INSTANCE;
    }
}
