/* Stand-in for the downloader library's holder (the library cannot be had here): the shared background pool and the global feature bits, none of which this build turns on. */
package com.ss.android.socialbase.downloader.downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloaderHolder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static volatile int flags;

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static int getFlags() {
        return flags;
    }
}
