/* Stand-in for the downloader library's IO helpers (the library cannot be had here). */
package com.ss.android.socialbase.downloader.ipc;

import android.util.Log;

import java.io.Closeable;

public final class IoUtils {
    /** Closes each non-null closeable, ignoring failures. */
    public static void closeAll(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public static void reportError(Throwable error, String tag) {
        Log.w("Downloader", tag, error);
    }
}
