/* Stand-in for the downloader library's task handler (the library cannot be had here): a listener group only holds it. */
package com.ss.android.socialbase.downloader.downloader;

public interface DownloadHandler {
}
