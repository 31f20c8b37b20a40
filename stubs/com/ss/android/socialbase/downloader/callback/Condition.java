/* Stand-in for the downloader library's local retry condition (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

public interface Condition {
    boolean check(LocalListCallback callback);
}
