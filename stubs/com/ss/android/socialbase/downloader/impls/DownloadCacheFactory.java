/* Stand-in for the downloader library's cache factory (the library cannot be had here): one task cache for this process's side and one for the download process's side. */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.IDownloadCache;

public final class DownloadCacheFactory {
    private static final IDownloadCache LOCAL = new TaskCache();
    private static final IDownloadCache REMOTE = new TaskCache();

    public static IDownloadCache getCache(boolean remote) {
        return remote ? REMOTE : LOCAL;
    }
}
