/* Stand-in for the downloader library's local runnable (the library cannot be had here). */
package com.ss.android.socialbase.downloader.callback;

public interface LocalRunnable {
    void onRun();
}
