/* Stand-in for the downloader library's log (the library cannot be had here). */
package com.ss.android.socialbase.downloader.logging;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
