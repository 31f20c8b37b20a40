/* Stand-in for the downloader library's local readiness check (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

public interface ReadyCheck {
    boolean isReady();
}
