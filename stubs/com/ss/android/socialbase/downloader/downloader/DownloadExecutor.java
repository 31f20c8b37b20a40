/*
 * Stand-in for the downloader library's executors (the library cannot be had here): the store's
 * database work runs in order on one background thread, and a download's id comes from its url
 * and folder.
 */
package com.ss.android.socialbase.downloader.downloader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadExecutor {
    private static final ExecutorService DATABASE = Executors.newSingleThreadExecutor();
    private static final HostIndexResolver ID_GENERATOR = (url, savePath) -> (url + "\n" + savePath).hashCode();

    public static Executor getExecutor() {
        return DATABASE;
    }

    public static void execute(Runnable task) {
        DATABASE.execute(task);
    }

    public static HostIndexResolver getHostIndexResolver() {
        return ID_GENERATOR;
    }
}
