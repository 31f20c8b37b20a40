/* Stand-in for the downloader library's id generator (the library cannot be had here): the id of the download of a url to a folder. */
package com.ss.android.socialbase.downloader.downloader;

public interface HostIndexResolver {
    int resolveHostIndex(String url, String savePath);
}
