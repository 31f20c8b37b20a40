/* Stand-in for the downloader library's download record; the adapters only pass it on (the library cannot be had here). */
package com.ss.android.socialbase.downloader.listener;

public class DownloadInfo {
}
