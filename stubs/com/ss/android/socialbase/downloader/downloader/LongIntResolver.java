/* Stand-in for the downloader library's local long to int resolver (the library cannot be had here). */
package com.ss.android.socialbase.downloader.downloader;

public interface LongIntResolver {
    int resolve(long value);
}
