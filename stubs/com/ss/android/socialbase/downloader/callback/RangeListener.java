/* Stand-in for the downloader library's local range filter (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

public interface RangeListener {
    boolean filter(long from, long to, LocalRunnable runnable);
}
