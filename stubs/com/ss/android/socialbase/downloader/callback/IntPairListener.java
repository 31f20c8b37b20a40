/* Stand-in for the downloader library's local (int, int) listener (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

public interface IntPairListener {
    void onIntPair(int first, int second);
}
