/* Stand-in for the downloader library's local (int, int) to long resolver (the library cannot be had here). */
package com.ss.android.socialbase.downloader.downloader;

public interface IntPairLongResolver {
    long resolve(int first, int second);
}
